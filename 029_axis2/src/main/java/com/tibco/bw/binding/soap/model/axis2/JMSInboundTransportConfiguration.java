package com.tibco.bw.binding.soap.model.axis2;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;
import javax.xml.namespace.QName;

/**
 * A representation of the model object '<em><b>JMSInboundTransportConfiguration</b></em>'.
 * @see com.tibco.bw.binding.soap.model.axis2.soapaxis2Package#getJMSInboundTransportConfiguration()
 * @model
 * @generated
 */
public interface JMSInboundTransportConfiguration extends TransportConfiguration, SubstitutableObject {
	/**
	 * Returns the value of the '<em><b>jmsResource</b></em>' attribute.
	 * @see #setJmsResource(String)
	 * @model
	 * @generated
	 */
	String getJmsResource();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.soap.model.axis2.JMSInboundTransportConfiguration#getJmsResource <em>jmsResource</em>}' attribute.
	 * @generated
	 */
	void setJmsResource(String value);

	/**
	 * Returns the value of the '<em><b>destination</b></em>' attribute.
	 * @see #setDestination(String)
	 * @model
	 * @generated
	 */
	String getDestination();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.soap.model.axis2.JMSInboundTransportConfiguration#getDestination <em>destination</em>}' attribute.
	 * @generated
	 */
	void setDestination(String value);

	/**
	 * Returns the value of the '<em><b>messagingStyle</b></em>' attribute.
	 * @see #setMessagingStyle(JMSMessagingStyle)
	 * @model
	 * @generated
	 */
	JMSMessagingStyle getMessagingStyle();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.soap.model.axis2.JMSInboundTransportConfiguration#getMessagingStyle <em>messagingStyle</em>}' attribute.
	 * @generated
	 */
	void setMessagingStyle(JMSMessagingStyle value);

	/**
	 * Returns the value of the '<em><b>messageType</b></em>' attribute.
	 * @see #setMessageType(JMSMessageType)
	 * @model
	 * @generated
	 */
	JMSMessageType getMessageType();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.soap.model.axis2.JMSInboundTransportConfiguration#getMessageType <em>messageType</em>}' attribute.
	 * @generated
	 */
	void setMessageType(JMSMessageType value);

	/**
	 * Returns the value of the '<em><b>ackMode</b></em>' attribute.
	 * @see #setAckMode(JMSAcknowledgeMode)
	 * @model
	 * @generated
	 */
	JMSAcknowledgeMode getAckMode();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.soap.model.axis2.JMSInboundTransportConfiguration#getAckMode <em>ackMode</em>}' attribute.
	 * @generated
	 */
	void setAckMode(JMSAcknowledgeMode value);

	/**
	 * Returns the value of the '<em><b>maxSessions</b></em>' attribute.
	 * @see #setMaxSessions(int)
	 * @model
	 * @generated
	 */
	int getMaxSessions();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.soap.model.axis2.JMSInboundTransportConfiguration#getMaxSessions <em>maxSessions</em>}' attribute.
	 * @generated
	 */
	void setMaxSessions(int value);

	/**
	 * Returns the value of the '<em><b>deliveryMode</b></em>' attribute.
	 * @see #setDeliveryMode(JMSDeliveryMode)
	 * @model
	 * @generated
	 */
	JMSDeliveryMode getDeliveryMode();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.soap.model.axis2.JMSInboundTransportConfiguration#getDeliveryMode <em>deliveryMode</em>}' attribute.
	 * @generated
	 */
	void setDeliveryMode(JMSDeliveryMode value);

	/**
	 * Returns the value of the '<em><b>expiration</b></em>' attribute.
	 * @see #setExpiration(long)
	 * @model
	 * @generated
	 */
	long getExpiration();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.soap.model.axis2.JMSInboundTransportConfiguration#getExpiration <em>expiration</em>}' attribute.
	 * @generated
	 */
	void setExpiration(long value);

	/**
	 * Returns the value of the '<em><b>priority</b></em>' attribute.
	 * @see #setPriority(JMSMessagePriority)
	 * @model
	 * @generated
	 */
	JMSMessagePriority getPriority();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.soap.model.axis2.JMSInboundTransportConfiguration#getPriority <em>priority</em>}' attribute.
	 * @generated
	 */
	void setPriority(JMSMessagePriority value);

	/**
	 * Returns the value of the '<em><b>inboundApplicationProperties</b></em>' attribute.
	 * @see #setInboundApplicationProperties(QName)
	 * @model
	 * @generated
	 */
	QName getInboundApplicationProperties();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.soap.model.axis2.JMSInboundTransportConfiguration#getInboundApplicationProperties <em>inboundApplicationProperties</em>}' attribute.
	 * @generated
	 */
	void setInboundApplicationProperties(QName value);

	/**
	 * Returns the value of the '<em><b>outboundApplicationProperties</b></em>' attribute.
	 * @see #setOutboundApplicationProperties(QName)
	 * @model
	 * @generated
	 */
	QName getOutboundApplicationProperties();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.soap.model.axis2.JMSInboundTransportConfiguration#getOutboundApplicationProperties <em>outboundApplicationProperties</em>}' attribute.
	 * @generated
	 */
	void setOutboundApplicationProperties(QName value);

} // JMSInboundTransportConfiguration
