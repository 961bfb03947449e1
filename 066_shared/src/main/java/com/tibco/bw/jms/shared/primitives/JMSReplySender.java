/*
 * A sender for replies, built from a connection factory and a sender configuration and initialised
 * inside its constructor.
 */
package com.tibco.bw.jms.shared.primitives;

import com.tibco.bw.jms.shared.api.config.SenderConfiguration;
import com.tibco.bw.sr.jms.runtime.api.decorators.BWJMSConnectionFactory;

import javax.jms.Destination;
import javax.jms.JMSException;

public class JMSReplySender extends JMSSender {

	public JMSReplySender(BWJMSConnectionFactory connectionFactory, SenderConfiguration senderConfiguration,
			Destination replyTodestination){

		super(senderConfiguration);
		try {
			this.init(connectionFactory, false);
		} catch (JMSException e) {
			// Constructors here declare no JMSException, so a failed init is rethrown unchecked
			// with the original cause kept.
			throw new IllegalStateException("Failed to initialise JMS reply sender", e);
		}
	}

}
