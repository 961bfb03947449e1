/*
 * Model for the AMQP sender activity: strings for connection, protocol version, exchange, routing
 * key, queue and message settings, int priority and expiration, and a list of extra
 * OtherProperties entries.
 */
package com.tibco.bw.palette.amqp.model.amqp;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface AmqpSender extends EObject {
	
	String getAmqpConnection();

	void setAmqpConnection(String value);

	String getExchangeType();

	void setExchangeType(String value);

	String getExchangeName();

	void setExchangeName(String value);

	String getRoutingKey();

	void setRoutingKey(String value);

	String getQueueName();

	void setQueueName(String value);

	String getMessageType();

	void setMessageType(String value);

	/**
	 * The list has no setter, so entries are added or removed through the returned list itself.
	 */
	EList<OtherProperties> getProperty();

	String getDeliveryMode();

	void setDeliveryMode(String value);

	int getExpiration();

	void setExpiration(int value);

	int getPriority();

	void setPriority(int value);

	String getType();

	void setType(String value);

	String getProtocolVersion();

	void setProtocolVersion(String value);

} // AmqpSender
