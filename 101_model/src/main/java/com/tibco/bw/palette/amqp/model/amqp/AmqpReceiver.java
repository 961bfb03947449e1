/*
 * Model for the AMQP receiver event source: strings for connection, message type, protocol
 * version, queue name and ack mode, plus auto-ack and durable flags.
 */
package com.tibco.bw.palette.amqp.model.amqp;

import org.eclipse.emf.ecore.EObject;

public interface AmqpReceiver extends EObject {
	
	String getAmqpConnection();

	void setAmqpConnection(String value);

	String getMessageType();

	void setMessageType(String value);

	String getProtocolVersion();

	void setProtocolVersion(String value);

	String getQueueName();

	void setQueueName(String value);

	boolean isAutoAck();

	void setAutoAck(boolean value);

	boolean isDurable();

	void setDurable(boolean value);

	String getAckMode();

	void setAckMode(String value);

} // AmqpReceiver
