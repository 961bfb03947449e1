package com.tibco.bw.palette.jms.runtime.openTracing;

import io.opentracing.propagation.TextMap;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.jms.JMSException;
import javax.jms.Message;

/**
 * Reads the trace headers back from the string properties of a received message, the counterpart
 * of JMSInjectBuilder.
 */
public class JMSExtractBuilder implements TextMap {

	private final List<Map.Entry<String, String>> headers = new ArrayList<Map.Entry<String, String>>();

	public JMSExtractBuilder(Message message) {
		try {
			for (Enumeration<?> names = message.getPropertyNames(); names.hasMoreElements();) {
				String name = (String) names.nextElement();
				Object value = message.getObjectProperty(name);
				if (value instanceof String) {
					headers.add(new AbstractMap.SimpleEntry<String, String>(name, (String) value));
				}
			}
		} catch (JMSException e) {
			// a message whose properties can't be read carries no trace
		}
	}

	@Override
	public Iterator<Map.Entry<String, String>> iterator() {
		return headers.iterator();
	}

	@Override
	public void put(String key, String value) {
		throw new UnsupportedOperationException("JMSExtractBuilder only reads from the message");
	}
}
