/*
 * Represents a credential security provider model object. It adds no attributes or behaviour of
 * its own and only reports its own model class, leaving every feature to SecurityProviderImpl.
 */
package com.tibco.bw.sharedresource.trinity.securityprovider.impl;

import com.tibco.bw.sharedresource.trinity.securityprovider.CredentialSecurityProvider;
import com.tibco.bw.sharedresource.trinity.securityprovider.SecurityProviderPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Credential Security Provider</b></em>'.
 */
public class CredentialSecurityProviderImpl extends SecurityProviderImpl implements CredentialSecurityProvider {
    protected CredentialSecurityProviderImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return SecurityProviderPackage.Literals.CREDENTIAL_SECURITY_PROVIDER;
    }

} //CredentialSecurityProviderImpl
