/*
 * Deserializer that returns null for every JMS message and receiver configuration without reading
 * either.
 */
package com.tibco.bw.binding.soap.runtime.common.jms;

import com.tibco.bw.jms.shared.api.config.ReceiverConfiguration;
import com.tibco.bw.jms.shared.api.serializer.JMSMessageDeserializer;

import javax.jms.JMSException;
import javax.jms.Message;

public class JMSSoapMessageDeserializer implements JMSMessageDeserializer {
    @Override
    public Object deserialize(Message message, ReceiverConfiguration config)
            throws JMSException {
        return null;
    }
}
