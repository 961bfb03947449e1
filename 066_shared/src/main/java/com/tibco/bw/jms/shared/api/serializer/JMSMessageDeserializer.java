/*
 * Converts a received JMS message into a value of type N, using the receiver configuration.
 */
package com.tibco.bw.jms.shared.api.serializer;

import com.tibco.bw.jms.shared.api.config.ReceiverConfiguration;

import javax.jms.JMSException;
import javax.jms.Message;

public interface JMSMessageDeserializer<N> {

	public <A> N deserialize(final Message jmsMessage,ReceiverConfiguration configuration) throws JMSException;
}
