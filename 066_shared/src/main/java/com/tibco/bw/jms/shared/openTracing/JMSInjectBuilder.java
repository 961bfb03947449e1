package com.tibco.bw.jms.shared.openTracing;

import io.opentracing.propagation.TextMap;

import java.util.Iterator;
import java.util.Map;

import javax.jms.JMSException;
import javax.jms.Message;

/**
 * Writes the trace headers of the activity span into a message to send, as string properties.
 */
public class JMSInjectBuilder implements TextMap {

	private final Message message;

	public JMSInjectBuilder(Message message) {
		this.message = message;
	}

	@Override
	public void put(String key, String value) {
		try {
			message.setStringProperty(key, value);
		} catch (JMSException e) {
			// the message goes without the header
		}
	}

	@Override
	public Iterator<Map.Entry<String, String>> iterator() {
		throw new UnsupportedOperationException("JMSInjectBuilder only writes into the message");
	}
}
