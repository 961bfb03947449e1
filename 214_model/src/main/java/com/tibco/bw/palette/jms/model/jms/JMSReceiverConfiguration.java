/*
 * Declares the get/set pairs for a JMS receiver's settings as an EMF model object: connection,
 * destination, messaging style, message type, acknowledge mode, selector, application properties
 * and a map-message default flag.
 */
package com.tibco.bw.palette.jms.model.jms;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

/**
 * Model interface for JMS Receiver configuration
 */
public interface JMSReceiverConfiguration extends EObject {
	String getConnectionReference();
	void setConnectionReference(String value);

	MessagingStyle getMessagingStyle();
	void setMessagingStyle(MessagingStyle value);

	String getDestinationName();
	void setDestinationName(String value);

	MessageType getMessageType();
	void setMessageType(MessageType value);

	AckMode getAckMode();
	void setAckMode(AckMode value);

	String getMessageSelector();
	void setMessageSelector(String value);

	QName getAppPropsReference();
	void setAppPropsReference(QName value);

	/**
	 * A boolean property, so it uses an is-prefixed getter instead of a get-prefixed one.
	 */
	boolean isDefaultMapMessageElementValue();
	void setDefaultMapMessageElementValue(boolean value);
}
