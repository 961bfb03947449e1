/*
 * Process-wide registry of message serializers keyed by each serializer's type. Adding first
 * removes an entry holding the same instance, then stores it under its type, replacing any other
 * serializer there.
 */
package com.tibco.bw.jms.shared.primitives;

import com.tibco.bw.jms.shared.api.serializer.JMSMessageSerializer;

import java.util.HashMap;

public class JMSSerializerPool {

	HashMap<String,JMSMessageSerializer> allSerialziers = new HashMap<String,JMSMessageSerializer>();
	public static JMSSerializerPool INSTANCE = new JMSSerializerPool();

	private JMSSerializerPool()
	{

	}

	public void addSerializer(JMSMessageSerializer serializer)
	{
		if(allSerialziers.containsValue(serializer))
			allSerialziers.values().remove(serializer);
		allSerialziers.put(serializer.getType(), serializer);
	}

	/**
	 * Removes one entry whose value equals the serializer, wherever it is keyed.
	 */
	public void removeSerializer(JMSMessageSerializer serializer)
	{
		allSerialziers.values().remove(serializer);
	}


}
