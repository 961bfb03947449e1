package com.tibco.bw.sharedresource.trinity.authn.wss.impl;

import com.tibco.bw.sharedresource.trinity.authn.wss.WSSConfiguration;
import com.tibco.bw.sharedresource.trinity.authn.wss.WssPackage;
import com.tibco.bw.sharedresource.trinity.securityprovider.impl.SecurityProviderConfigurationImpl;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>WSS Configuration</b></em>'.
 * @generated
 */
public class WSSConfigurationImpl extends SecurityProviderConfigurationImpl implements WSSConfiguration {

	protected WSSConfigurationImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return WssPackage.Literals.WSS_CONFIGURATION;
	}

} //WSSConfigurationImpl
