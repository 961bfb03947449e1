package com.tibco.bw.palette.jms.model.jms;

import com.tibco.bw.palette.jms.model.jms.impl.JmsFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 *<p>
 * The JMS Model Factory.
 *</p>
 * 
 * @generated
 */
public interface JmsFactory extends EFactory{
	/**
     * The singleton instance of the factory. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @generated
     */
	JmsFactory eINSTANCE = JmsFactoryImpl.init();
	
	/**
     * Returns a new object of class '
     * <em>JMS Sender Activity Configuration</em>'. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @return a new object of class '<em>JMS Sender Activity Configuration</em>
     * 		   '.
     * @generated
     */
	JMSSenderActivityConfiguration createJMSSenderActivityConfiguration();
	/**
     * Returns a new object of class '<em>JMS Receiver Activity Configuration</em>'. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>JMS Receiver Activity Configuration</em>'.
     * @generated
     */
	JMSReceiverConfiguration createJMSReceiverConfiguration();
	/**
     * Returns a new object of class '<em>Get JMS Queue Message</em>'. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Get JMS Queue Message</em>'.
     * @generated
     */
	GetJMSQueueMessage createGetJMSQueueMessage();
	/**
     * Returns a new object of class '<em>Receive JMS Message</em>'. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Receive JMS Message</em>'.
     * @generated
     */
	JMSReceiver createJMSReceiver();
	/**
     * Returns a new object of class '<em>Receive JMS Message</em>'. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Receive JMS Message</em>'.
     * @generated
     */
	JMSReceiverEventSource createJMSReceiverEventSource();
	/**
     * Returns a new object of class '<em>Generic JMS Activity</em>'. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Generic JMS Activity</em>'.
     * @generated
     */
	JMSRequestReplyActivity createJMSRequestReplyActivity();
		/**
     * Returns a new object of class '<em>Reply JMS Message</em>'. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Reply JMS Message</em>'.
     * @generated
     */
	ReplyToJMSMessage createReplyToJMSMessage();
	/**
     * Returns a new object of class '<em>JMS Signal In</em>'. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>JMS Signal In</em>'.
     * @generated
     */
	JMSSignalIn createJMSSignalIn();
	/**
     * Returns the package supported by this factory. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @return the package supported by this factory.
     * @generated
     */
	JmsPackage getJmsPackage();

}
