package com.tibco.bw.sharedresource.pi.model.pi;

import com.tibco.bw.sharedresource.pi.model.pi.impl.PiFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see PiPackage
 * @generated
 */
public interface PiFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	PiFactory eINSTANCE = PiFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>PIServer Connection</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>PIServer Connection</em>'.
	 * @generated
	 */
	PIServerConnection createPIServerConnection();

	/**
	 * Returns the package supported by this factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 * @generated
	 */
	PiPackage getPiPackage();

} //PiFactory
