package com.tibco.bw.palette.s4hana.model.s4hana;

import com.tibco.bw.palette.s4hana.model.s4hana.impl.S4hanaFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see com.tibco.bw.palette.s4hana.model.s4hana.S4hanaPackage
 * @generated
 */
public interface S4hanaFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	S4hanaFactory eINSTANCE = S4hanaFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>Consume OData</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Consume OData</em>'.
	 * @generated
	 */
	ConsumeOData createConsumeOData();

	/**
	 * Returns a new object of class '<em>Receive Event</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Receive Event</em>'.
	 * @generated
	 */
	ReceiveEvent createReceiveEvent();

	/**
	 * Returns the package supported by this factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 * @generated
	 */
	S4hanaPackage getS4hanaPackage();

} //S4hanaFactory
