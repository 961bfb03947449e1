package com.tibco.bw.sharedresource.trinity.identity.trust;

import com.tibco.bw.sharedresource.trinity.identity.trust.impl.TrustFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see com.tibco.bw.sharedresource.trinity.identity.trust.TrustPackage
 * @generated
 */
public interface TrustFactory extends EFactory {
    static final String copyright = "TIBCO Software Inc. 2009";

	/**
	 * The singleton instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	TrustFactory eINSTANCE = TrustFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>Trust Configuration</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Trust Configuration</em>'.
	 * @generated
	 */
	TrustConfiguration createTrustConfiguration();

	/**
	 * Returns the package supported by this factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 * @generated
	 */
	TrustPackage getTrustPackage();

} //TrustFactory
