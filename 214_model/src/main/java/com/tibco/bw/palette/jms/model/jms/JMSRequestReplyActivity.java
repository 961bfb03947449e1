/*
 * Declares the get/set pairs for a JMS request-reply EMF model object: connection, request and
 * reply-to destinations, message type and style, delivery mode, expiration, priority, JMS type and
 * application properties. The input and output bodies are each described twice, once by an XSD
 * type definition and once by a QName.
 */
package com.tibco.bw.palette.jms.model.jms;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Model interface for JMS Request Reply configuration
 */
public interface JMSRequestReplyActivity extends EObject {
	/**
	 * Several accessors match the receiver configuration by name, but this interface extends only
	 * EObject, so neither type can stand in for the other.
	 */
	String getConnectionReference();
	void setConnectionReference(String value);

	String getDestinationName();
	void setDestinationName(String value);

	MessageType getMessageType();
	void setMessageType(MessageType value);

	MessagingStyle getMessagingStyle();
	void setMessagingStyle(MessagingStyle value);

	DeliveryMode getDeliveryMode();
	void setDeliveryMode(DeliveryMode value);

	int getJmsExpiration();
	void setJmsExpiration(int value);

	String getPriority();
	void setPriority(String value);

	String getJmsType();
	void setJmsType(String value);

	QName getAppProps();
	void setAppProps(QName value);

	XSDTypeDefinition getInputEditorXMLTypeDefinition();
	void setInputEditorXMLTypeDefinition(XSDTypeDefinition value);

	XSDTypeDefinition getOutputEditorXMLTypeDefinition();
	void setOutputEditorXMLTypeDefinition(XSDTypeDefinition value);

	String getReplyToDestination();
	void setReplyToDestination(String value);

	QName getInputBodyTypeQName();
	void setInputBodyTypeQName(QName value);

	QName getOutputBodyTypeQName();
	void setOutputBodyTypeQName(QName value);

	boolean isDefaultMapMessageElementValue();
	void setDefaultMapMessageElementValue(boolean value);
}
