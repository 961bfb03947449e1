package com.tibco.bw.sharedresource.model.jms;

import com.tibco.bw.sharedresource.model.jms.impl.JMSFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc --> The <b>Factory</b> for the model. It provides create methods for the model
 * classes. <!-- end-user-doc -->
 * 
 * @see com.tibco.bw.sharedresource.model.jms.JMSPackage
 * @generated
 */
public interface JMSFactory extends EFactory {
	/**
	 * The singleton instance of the factory. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	JMSFactory eINSTANCE = JMSFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>JNDI Connection Configuration</em>'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return a new object of class '<em>JNDI Connection Configuration</em>'.
	 * @generated
	 */
	JNDIConnectionConfiguration createJNDIConnectionConfiguration();

	/**
	 * Returns a new object of class '<em>Direct Connection Factory</em>'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return a new object of class '<em>Direct Connection Factory</em>'.
	 * @generated
	 */
	DirectConnectionFactory createDirectConnectionFactory();

	/**
	 * Returns a new object of class '<em>JNDI Connection Factory</em>'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return a new object of class '<em>JNDI Connection Factory</em>'.
	 * @generated
	 */
	JNDIConnectionFactory createJNDIConnectionFactory();

	/**
	 * Returns a new object of class '<em>JNDI Connection Factory Configuration</em>'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return a new object of class '<em>JNDI Connection Factory Configuration</em>'.
	 * @generated
	 */
	JNDIConnectionFactoryConfiguration createJNDIConnectionFactoryConfiguration();

	/**
	 * Returns a new object of class '<em>JNDI Destination Configuration</em>'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return a new object of class '<em>JNDI Destination Configuration</em>'.
	 * @generated
	 */
	JNDIDestinationConfiguration createJNDIDestinationConfiguration();

	/**
	 * Returns a new object of class '<em>JNDI Destination</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class '<em>JNDI Destination</em>'.
	 * @generated
	 */
	JNDIDestination createJNDIDestination();

	/**
	 * Returns a new object of class '<em>Property</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class '<em>Property</em>'.
	 * @generated
	 */
	Property createProperty();

	/**
	 * Returns a new object of class '<em>Property Configuration</em>'. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @return a new object of class '<em>Property Configuration</em>'.
	 * @generated
	 */
	PropertyConfiguration createPropertyConfiguration();

	/**
	 * Returns the package supported by this factory. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the package supported by this factory.
	 * @generated
	 */
	JMSPackage getJMSPackage();

} // JMSFactory
