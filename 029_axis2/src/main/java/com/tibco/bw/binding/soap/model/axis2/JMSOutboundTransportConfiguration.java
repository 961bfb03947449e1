package com.tibco.bw.binding.soap.model.axis2;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;
import javax.xml.namespace.QName;

/**
 * A representation of the model object '<em><b>JMSOutboundTransportConfiguration</b></em>'.
 * @see com.tibco.bw.binding.soap.model.axis2.soapaxis2Package#getJMSOutboundTransportConfiguration()
 * @model
 * @generated
 */
public interface JMSOutboundTransportConfiguration extends TransportConfiguration, SubstitutableObject {
	/**
	 * Returns the value of the '<em><b>jmsResource</b></em>' attribute.
	 * @see #setJmsResource(String)
	 * @model
	 * @generated
	 */
	String getJmsResource();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.soap.model.axis2.JMSOutboundTransportConfiguration#getJmsResource <em>jmsResource</em>}' attribute.
	 * @generated
	 */
	void setJmsResource(String value);

	/**
	 * Returns the value of the '<em><b>deliveryMode</b></em>' attribute.
	 * @see #setDeliveryMode(JMSDeliveryMode)
	 * @model
	 * @generated
	 */
	JMSDeliveryMode getDeliveryMode();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.soap.model.axis2.JMSOutboundTransportConfiguration#getDeliveryMode <em>deliveryMode</em>}' attribute.
	 * @generated
	 */
	void setDeliveryMode(JMSDeliveryMode value);

	/**
	 * Returns the value of the '<em><b>priority</b></em>' attribute.
	 * @see #setPriority(JMSMessagePriority)
	 * @model
	 * @generated
	 */
	JMSMessagePriority getPriority();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.soap.model.axis2.JMSOutboundTransportConfiguration#getPriority <em>priority</em>}' attribute.
	 * @generated
	 */
	void setPriority(JMSMessagePriority value);

	/**
	 * Returns the value of the '<em><b>messageType</b></em>' attribute.
	 * @see #setMessageType(JMSMessageType)
	 * @model
	 * @generated
	 */
	JMSMessageType getMessageType();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.soap.model.axis2.JMSOutboundTransportConfiguration#getMessageType <em>messageType</em>}' attribute.
	 * @generated
	 */
	void setMessageType(JMSMessageType value);

	/**
	 * Returns the value of the '<em><b>destination</b></em>' attribute.
	 * @see #setDestination(String)
	 * @model
	 * @generated
	 */
	String getDestination();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.soap.model.axis2.JMSOutboundTransportConfiguration#getDestination <em>destination</em>}' attribute.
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
	 * Sets the value of the '{@link com.tibco.bw.binding.soap.model.axis2.JMSOutboundTransportConfiguration#getMessagingStyle <em>messagingStyle</em>}' attribute.
	 * @generated
	 */
	void setMessagingStyle(JMSMessagingStyle value);

	/**
	 * Returns the value of the '<em><b>expiration</b></em>' attribute.
	 * @see #setExpiration(String)
	 * @model
	 * @generated
	 */
	String getExpiration();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.soap.model.axis2.JMSOutboundTransportConfiguration#getExpiration <em>expiration</em>}' attribute.
	 * @generated
	 */
	void setExpiration(String value);

	/**
	 * Returns the value of the '<em><b>outboundApplicationProperties</b></em>' attribute.
	 * @see #setOutboundApplicationProperties(QName)
	 * @model
	 * @generated
	 */
	QName getOutboundApplicationProperties();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.soap.model.axis2.JMSOutboundTransportConfiguration#getOutboundApplicationProperties <em>outboundApplicationProperties</em>}' attribute.
	 * @generated
	 */
	void setOutboundApplicationProperties(QName value);

	/**
	 * Returns the value of the '<em><b>inboundApplicationProperties</b></em>' attribute.
	 * @see #setInboundApplicationProperties(QName)
	 * @model
	 * @generated
	 */
	QName getInboundApplicationProperties();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.soap.model.axis2.JMSOutboundTransportConfiguration#getInboundApplicationProperties <em>inboundApplicationProperties</em>}' attribute.
	 * @generated
	 */
	void setInboundApplicationProperties(QName value);

} // JMSOutboundTransportConfiguration
