/*
 * Serves as the abstract base model object for security provider configurations. It builds on
 * SubstitutableObjectImpl, adds no attributes of its own and only reports its model class, so
 * feature handling comes from that superclass and from subclasses.
 */
package com.tibco.bw.sharedresource.trinity.securityprovider.impl;

import com.tibco.bw.sharedresource.trinity.securityprovider.SecurityProviderConfiguration;
import com.tibco.bw.sharedresource.trinity.securityprovider.SecurityProviderPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Security Provider Configuration</b></em>'.
 */
public abstract class SecurityProviderConfigurationImpl extends SubstitutableObjectImpl implements SecurityProviderConfiguration {
    protected SecurityProviderConfigurationImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return SecurityProviderPackage.Literals.SECURITY_PROVIDER_CONFIGURATION;
    }

} //SecurityProviderConfigurationImpl
