/*
 * Model for the get-message activity: strings for connection, queue name, message type, ack mode
 * and protocol version, plus an auto-ack flag.
 */
package com.tibco.bw.palette.amqp.model.amqp;

import org.eclipse.emf.ecore.EObject;

public interface GetAmqpMessage extends EObject {
	
	String getAmqpConnection();

	void setAmqpConnection(String value);

	String getQueueName();

	void setQueueName(String value);

	String getMessageType();

	void setMessageType(String value);

	boolean isAutoAck();

	void setAutoAck(boolean value);

	String getAckMode();

	void setAckMode(String value);

	String getProtocolVersion();

	void setProtocolVersion(String value);

} //GetAmqpMessage
