package com.tibco.bw.sharedresource.trinity.securityprovider;

import com.tibco.bw.sharedresource.trinity.securityprovider.impl.SecurityProviderFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see com.tibco.bw.sharedresource.trinity.securityprovider.SecurityProviderPackage
 * @generated
 */
public interface SecurityProviderFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	SecurityProviderFactory eINSTANCE = SecurityProviderFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>Authentication Security Provider</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Authentication Security Provider</em>'.
	 * @generated
	 */
	AuthenticationSecurityProvider createAuthenticationSecurityProvider();

	/**
	 * Returns a new object of class '<em>Credential Security Provider</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Credential Security Provider</em>'.
	 * @generated
	 */
	CredentialSecurityProvider createCredentialSecurityProvider();

	/**
	 * Returns a new object of class '<em>Identity Security Provider</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Identity Security Provider</em>'.
	 * @generated
	 */
	IdentitySecurityProvider createIdentitySecurityProvider();

	/**
	 * Returns the package supported by this factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 * @generated
	 */
	SecurityProviderPackage getSecurityProviderPackage();

} //SecurityProviderFactory
