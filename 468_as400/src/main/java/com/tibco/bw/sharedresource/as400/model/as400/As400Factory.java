package com.tibco.bw.sharedresource.as400.model.as400;

import com.tibco.bw.sharedresource.as400.model.as400.impl.As400FactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see com.tibco.bw.sharedresource.as400.model.as400.As400Package
 * @generated
 */
public interface As400Factory extends EFactory {
		
	As400Factory eINSTANCE = As400FactoryImpl.init();

	/**
     * <!-- begin-user-doc -->
     * Returns a new object of class '<em>AS400 Connect</em>'.
     * <!-- end-user-doc -->
     * @return a new object of class '<em>AS400 Connect</em>'.
     * @generated
     */
    AS400Connect createAS400Connect();

	/**
     * <!-- begin-user-doc -->
     * Returns the package supported by this factory.
     * <!-- end-user-doc -->
     * @return the package supported by this factory.
     * @generated
     */
    As400Package getAs400Package();

}
