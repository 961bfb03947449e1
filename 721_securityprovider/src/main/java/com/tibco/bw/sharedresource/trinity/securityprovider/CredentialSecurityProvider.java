package com.tibco.bw.sharedresource.trinity.securityprovider;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Credential Security Provider</b></em>'.
 * <!-- end-user-doc -->
 *
 * @see com.tibco.bw.sharedresource.trinity.securityprovider.SecurityProviderPackage#getCredentialSecurityProvider()
 * @model extendedMetaData="name='CredentialSecurityProvider'"
 * @generated
 */
public interface CredentialSecurityProvider extends
		SecurityProviderConfiguration, SecurityProvider {

} // CredentialSecurityProvider
