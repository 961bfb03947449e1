package com.tibco.bw.palette.jms.model.jms;

import javax.xml.namespace.QName;

import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Receiver settings on top of JMSReceiverConfiguration: session count, receive timeout, output
 * type, body type and the topic subscription fields. Durable Subscriber and Shared Subscription
 * are independent flags. The event source validator needs a Subscription Name, either set or bound
 * to a property, when exactly one of them is true. It reports BW-JMS-RECEIVE-0001 when only
 * durable is set and BW-JMS-RECEIVE-0003 when only shared is set. When both flags are true, or
 * both false, no name check is made. The No Local accessors are named isIsNoLocal and
 * setIsNoLocal, so reflective or generated code must use those names rather than isNoLocal. Max
 * Sessions and Receive Timeout are plain ints with no range checked by the validators.
 * JMSReceiverEventSource and JMSSignalIn inherit all of these.
 */
public interface JMSReceiver extends JMSReceiverConfiguration {

	/**
	 * Returns the value of the '<em><b>Max Sessions</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Max Sessions</em>' attribute.
	 * 
	 */
	int getMaxSessions();

	/**
	 * Sets the value of the '
	 * {@link com.tibco.bw.palette.jms.model.jms.JMSReceiver#getMaxSessions
	 * <em>Max Sessions</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Max Sessions</em>' attribute.
	 */
	void setMaxSessions(int value);

	/**
	 * Returns the value of the '<em><b>Receive Timeout</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Receive Timeout</em>' attribute.
	 */
	int getReceiveTimeout();

	/**
	 * Sets the value of the '
	 * {@link com.tibco.bw.palette.jms.model.jms.JMSReceiver#getReceiveTimeout
	 * <em>Receive Timeout</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Receive Timeout</em>' attribute.
	 */
	void setReceiveTimeout(int value);

	/**
	 * Returns the value of the '<em><b>Output Editor XML Type
	 * Definition</b></em>' reference. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @return the value of the '<em>Output Editor XML Type Definition</em>'
	 *         reference.
	 */
	XSDTypeDefinition getOutputEditorXMLTypeDefinition();

	/**
	 * Sets the value of the '
	 * {@link com.tibco.bw.palette.jms.model.jms.JMSReceiver#getOutputEditorXMLTypeDefinition
	 * <em>Output Editor XML Type Definition</em>}' reference. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Output Editor XML Type
	 *            Definition</em>' reference.
	 */
	void setOutputEditorXMLTypeDefinition(XSDTypeDefinition value);

	/**
	 * Returns the value of the '<em><b>Durable Subscriber</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Durable Subscriber</em>' attribute.
	 */
	boolean isDurableSubscriber();

	/**
	 * Sets the value of the '
	 * {@link com.tibco.bw.palette.jms.model.jms.JMSReceiver#isDurableSubscriber
	 * <em>Durable Subscriber</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Durable Subscriber</em>' attribute.
	 */
	void setDurableSubscriber(boolean value);

	/**
	 * Returns the value of the '<em><b>Subscription Name</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Subscription Name</em>' attribute.
	 */
	String getSubscriptionName();

	/**
	 * Sets the value of the '
	 * {@link com.tibco.bw.palette.jms.model.jms.JMSReceiver#getSubscriptionName
	 * <em>Subscription Name</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Subscription Name</em>' attribute.
	 */
	void setSubscriptionName(String value);

	/**
	 * Returns the value of the '<em><b>No Local</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>No Local</em>' attribute.
	 */
	boolean isIsNoLocal();

	/**
	 * Sets the value of the '
	 * {@link com.tibco.bw.palette.jms.model.jms.JMSReceiver#isIsNoLocal <em>No
	 * Local</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>No Local</em>' attribute.
	 */
	void setIsNoLocal(boolean value);

	/**
	 * Returns the value of the '<em><b>Body Type QName</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Body Type QName</em>' attribute.
	 */
	QName getBodyTypeQName();

	/**
	 * Sets the value of the '
	 * {@link com.tibco.bw.palette.jms.model.jms.JMSReceiver#getBodyTypeQName
	 * <em>Body Type QName</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Body Type QName</em>' attribute.
	 */
	void setBodyTypeQName(QName value);

	/**
	 * Returns the value of the '<em><b>Shared Subscription</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Shared Subscription</em>' attribute.
	 */
	boolean isSharedSubscription();

	/**
	 * Sets the value of the '
	 * {@link com.tibco.bw.palette.jms.model.jms.JMSReceiver#isSharedSubscription
	 * <em>Shared Subscription</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Shared Subscription</em>' attribute.
	 */
	void setSharedSubscription(boolean value);
}
