/*
 * Names the OAuth model's namespace and exposes its metadata. The shared instance comes from the
 * implementation's init, and each literal is read from that instance, so first use of the nested
 * interface builds and registers the package.
 */
package com.tibco.bw.sharedresource.oauth.model.oauth;

import com.tibco.bw.sharedresource.oauth.model.oauth.impl.OauthPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/** The OAuth configuration model: its one class and its attributes. */
public interface OauthPackage extends EPackage {

	String eNAME = "oauth";
	String eNS_URI = "http://ns.tibco.com/bw/sharedresource/oauth";
	String eNS_PREFIX = "oauth";

	/**
	 * Reading this field runs init, which returns the registered package when one is already
	 * there.
	 */
	OauthPackage eINSTANCE = OauthPackageImpl.init();

	EClass getOauthConfiguration();

	EAttribute getOauthConfiguration_AccessTokenURL();

	EAttribute getOauthConfiguration_ClientID();

	EAttribute getOauthConfiguration_ClientSecret();

	interface Literals {
		EClass OAUTH_CONFIGURATION = eINSTANCE.getOauthConfiguration();
		EAttribute OAUTH_CONFIGURATION__ACCESS_TOKEN_URL = eINSTANCE.getOauthConfiguration_AccessTokenURL();
		EAttribute OAUTH_CONFIGURATION__CLIENT_ID = eINSTANCE.getOauthConfiguration_ClientID();
		EAttribute OAUTH_CONFIGURATION__CLIENT_SECRET = eINSTANCE.getOauthConfiguration_ClientSecret();
	}
}
