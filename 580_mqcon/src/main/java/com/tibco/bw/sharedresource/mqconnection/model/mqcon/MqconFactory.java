package com.tibco.bw.sharedresource.mqconnection.model.mqcon;

import com.tibco.bw.sharedresource.mqconnection.model.mqcon.impl.MqconFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc --> The <b>Factory</b> for the model. It provides a create
 * method for each non-abstract class of the model. <!-- end-user-doc -->
 * @see com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqconPackage
 * @generated
 */
public interface MqconFactory extends EFactory {

	/**
	 * The singleton instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	MqconFactory eINSTANCE = MqconFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>Mq Connection</em>'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Mq Connection</em>'.
	 * @generated
	 */
	MqConnection createMqConnection();

	/**
	 * Returns the package supported by this factory.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 * @generated
	 */
	MqconPackage getMqconPackage();

} // MqconFactory
