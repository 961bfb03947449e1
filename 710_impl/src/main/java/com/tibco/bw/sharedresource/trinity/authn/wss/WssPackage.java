package com.tibco.bw.sharedresource.trinity.authn.wss;

import com.tibco.bw.sharedresource.trinity.authn.wss.impl.WssPackageImpl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * The <b>Package</b> of the WS-Security authentication model: one class, WSSConfiguration, a
 * security provider configuration with no attributes of its own.
 * @generated
 */
public interface WssPackage extends EPackage {

	String eNAME = "wss";
	String eNS_URI = "http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/auth/wss";
	String eNS_PREFIX = "wss";
	WssPackage eINSTANCE = WssPackageImpl.init();

	int WSS_CONFIGURATION = 0;
	int WSS_CONFIGURATION__SUBSTITUTION_BINDINGS = 0;
	int WSS_CONFIGURATION_FEATURE_COUNT = 1;

	EClass getWSSConfiguration();

	WssFactory getWssFactory();

	interface Literals {
		EClass WSS_CONFIGURATION = eINSTANCE.getWSSConfiguration();
	}

} //WssPackage
