package com.tibco.bw.palette.jms.model.jms;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDTypeDefinition;

public interface JMSSenderActivityConfiguration extends EObject {

	/**
	 * Returns the value of the '<em><b>Connection Reference</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Connection Reference</em>' attribute.
	 */
	String getConnectionReference();

	/**
	 * Sets the value of the '
	 * {@link com.tibco.bw.palette.jms.model.jms.JMSSenderActivityConfiguration#getConnectionReference
	 * <em>Connection Reference</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Connection Reference</em>'
	 *            attribute.
	 */
	public void setConnectionReference(String value);

	/**
	 * Returns the value of the '<em><b>Messaging Style</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Messaging Style</em>' attribute.
	 */
	MessagingStyle getMessagingStyle();

	/**
	 * Sets the value of the '
	 * {@link com.tibco.bw.palette.jms.model.jms.JMSSenderActivityConfiguration#getMessagingStyle
	 * <em>Messaging Style</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Messaging Style</em>' attribute.
	 */
	public void setMessagingStyle(MessagingStyle value);

	/**
	 * Returns the value of the '<em><b>Destination Name</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Destination Name</em>' attribute.
	 */
	String getDestinationName();

	/**
	 * Sets the value of the '
	 * {@link com.tibco.bw.palette.jms.model.jms.JMSSenderActivityConfiguration#getDestinationName
	 * <em>Destination Name</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Destination Name</em>' attribute.
	 */
	public void setDestinationName(String value);

	/**
	 * Returns the value of the '<em><b>Message Type</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Message Type</em>' attribute.
	 */
	MessageType getMessageType();

	/**
	 * Sets the value of the '
	 * {@link com.tibco.bw.palette.jms.model.jms.JMSSenderActivityConfiguration#getMessageType
	 * <em>Message Type</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Message Type</em>' attribute.
	 */
	void setMessageType(MessageType value);

	/**
	 * Returns the value of the '<em><b>Reply To Queue</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Reply To Queue</em>' attribute.
	 */
	String getReplyToQueue();

	/**
	 * Sets the value of the '
	 * {@link com.tibco.bw.palette.jms.model.jms.JMSSenderActivityConfiguration#getReplyToQueue
	 * <em>Reply To Queue</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Reply To Queue</em>' attribute.
	 */
	public void setReplyToQueue(String value);

	/**
	 * Returns the value of the '<em><b>Delivery Mode</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Delivery Mode</em>' attribute.
	 */
	DeliveryMode getDeliveryMode();

	/**
	 * Sets the value of the '
	 * {@link com.tibco.bw.palette.jms.model.jms.JMSSenderActivityConfiguration#getDeliveryMode
	 * <em>Delivery Mode</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Delivery Mode</em>' attribute.
	 */
	public void setDeliveryMode(DeliveryMode deliveryMode);

	/**
	 * Returns the value of the '<em><b>JMS Expiration</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>JMS Expiration</em>' attribute.
	 */
	int getJmsExpiration();

	/**
	 * Sets the value of the '
	 * {@link com.tibco.bw.palette.jms.model.jms.JMSSenderActivityConfiguration#getJmsExpiration
	 * <em>JMS Expiration</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @param expiration
	 *            the new value of the '<em>JMS Expiration</em>' attribute.
	 */
	public void setJmsExpiration(int expiration);

	/**
	 * Returns the value of the '<em><b>Delivery Delay</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Delivery Delay</em>' attribute.
	 */
	int getDeliveryDelay();

	/**
	 * Sets the value of the '
	 * {@link com.tibco.bw.palette.jms.model.jms.JMSSenderActivityConfiguration#getDeliveryDelay
	 * <em>Delivery Delay</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @param delay
	 *            the new value of the '<em>Delivery Delay</em>' attribute.
	 */
	public void setDeliveryDelay(int delay);

	/**
	 * Returns the value of the '<em><b>Priority</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Priority</em>' attribute.
	 */
	String getPriority();

	/**
	 * Sets the value of the '
	 * {@link com.tibco.bw.palette.jms.model.jms.JMSSenderActivityConfiguration#getPriority
	 * <em>Priority</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @param priority
	 *            the new value of the '<em>Priority</em>' attribute.
	 */
	public void setPriority(String priority);

	/**
	 * Returns the value of the '<em><b>App Properties Reference</b></em>'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>App Properties Reference</em>' attribute.
	 */
	QName getAppPropertiesReference();

	/**
	 * Sets the value of the '
	 * {@link com.tibco.bw.palette.jms.model.jms.JMSSenderActivityConfiguration#getAppPropertiesReference
	 * <em>App Properties Reference</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>App Properties Reference</em>'
	 *            attribute.
	 */
	public void setAppPropertiesReference(QName value);

	/**
	 * Returns the value of the '<em><b>Override Tx</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Override Tx</em>' attribute.
	 */
	boolean isOverrideTx();

	/**
	 * Sets the value of the '
	 * {@link com.tibco.bw.palette.jms.model.jms.JMSSenderActivityConfiguration#isOverrideTx
	 * <em>Override Tx</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @param override
	 *            the new value of the '<em>Override Tx</em>' attribute.
	 */
	public void setOverrideTx(boolean override);

	/**
	 * Returns the value of the '<em><b>Type</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Type</em>' attribute.
	 */
	String getType();

	/**
	 * Sets the value of the '
	 * {@link com.tibco.bw.palette.jms.model.jms.JMSSenderActivityConfiguration#getType
	 * <em>Type</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Type</em>' attribute.
	 */
	public void setType(String value);

	/**
	 * Returns the value of the '<em><b>Input Editor XML Type Definition</b></em>
	 * ' reference. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Input Editor XML Type Definition</em>'
	 *         reference.
	 */
	XSDTypeDefinition getInputEditorXMLTypedefinition();

	/**
	 * Sets the value of the '
	 * {@link com.tibco.bw.palette.jms.model.jms.JMSSenderActivityConfiguration#getInputEditorXMLTypedefinition
	 * <em>Input Editor XML Type Definition</em>}' reference. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Input Editor XML Type
	 *            Definition</em>' reference.
	 */
	public void setInputEditorXMLTypedefinition(XSDTypeDefinition value);

	/**
	 * Returns the value of the '<em><b>Body Type QName</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Body Type QName</em>' attribute.
	 */
	QName getBodyTypeQName();

	/**
	 * Sets the value of the '
	 * {@link com.tibco.bw.palette.jms.model.jms.JMSSenderActivityConfiguration#getBodyTypeQName
	 * <em>Body Type QName</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Body Type QName</em>' attribute.
	 */
	public void setBodyTypeQName(QName value);
}
