package com.tibco.bw.jms.shared.api.serializer;

import com.tibco.bw.jms.shared.api.config.SenderConfiguration;
import com.tibco.bw.jms.shared.api.config.SenderRequestMessage;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Session;

/**
 * Interface for enabling the user with custom jms serializers. 
 *
 */
public interface JMSMessageSerializer {

	
	/**
	 * Serializes the send request into a JMS message using the sender configuration.
	 * @param configuration
	 * @param sendRequest
	 * @param session
	 * @throws JMSException 
	 */
	public Message serialize(final SenderConfiguration configuration,final SenderRequestMessage sendRequest, final Session session)  throws JMSException;
	
	/**
	 * This is the only method here that takes no session, configuration or request, so its result
	 * cannot depend on any single send.
	 */
	public String getType();
	
	
	/**
	 * Serializes the send request into a JMS message for request/reply with the given reply-to destination.
	 * @param configuration
	 * @param sendRequest
	 * @param session
	 * @param replyToDestination
	 * @throws JMSException
	 */
	public Message serializeForRequestReply(final SenderConfiguration configuration,final SenderRequestMessage sendRequest,
			final Session session,final Destination replyToDestination) throws JMSException;
	
}
