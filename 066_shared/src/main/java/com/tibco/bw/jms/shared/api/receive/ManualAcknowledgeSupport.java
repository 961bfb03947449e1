package com.tibco.bw.jms.shared.api.receive;

import javax.jms.JMSException;
import javax.jms.Message;

/**
 * An interface for enabling the manual acknowledge support to the implementing consumers.
 */
public interface ManualAcknowledgeSupport {

	 /**
	 * Sets the ready for receieving the messages. This is required for managing the life cycle of consumers.
	 * 
	 */
	public void startReceiving();
	
	/**
	 * Sets the session  ready to stop receieving the messages. This is required for managing the life cycle of consumers.
	 *
	 */
	public void stopReceiving();
	
	/**
	 * Releases the given received message.
	 *
	 */
	public void release(final Message msg)throws JMSException;
}
