/*
 * Model for the wait-for-message event source, holding only connection, queue name and protocol
 * version as strings.
 */
package com.tibco.bw.palette.amqp.model.amqp;

import org.eclipse.emf.ecore.EObject;

public interface WaitForAmqpMessage extends EObject{
	
	String getAmqpConnection();

	void setAmqpConnection(String value);

	String getQueueName();

	void setQueueName(String value);

	String getProtocolVersion();

	void setProtocolVersion(String value);

} // WaitForAmqpMessage
