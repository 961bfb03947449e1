package com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection;

import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.impl.S4hanaconnectionPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

public interface S4hanaconnectionPackage extends EPackage {
	String eNAME = "s4hanaconnection";
	String eNS_URI = "http://ns.tibco.com/bw/sharedresource/s4hanaconnection";
	String eNS_PREFIX = "s4hanaconnection";
	/**
	 * Built when the interface is first used. Literals reads from it, so it must be set before any
	 * literal is resolved.
	 */
	S4hanaconnectionPackage eINSTANCE = S4hanaconnectionPackageImpl.init();

	/**
	 * Class ID. The feature IDs below are positions in this class's feature list and must follow
	 * the model's order so that lookups by ID reach the right attribute.
	 */
	int S4_CONNECTION = 0;
	/**
	 * ID 0 is the substitution bindings feature from SubstitutableObject, which is why this
	 * class's own attributes start at 1.
	 */
	int S4_CONNECTION__SUBSTITUTION_BINDINGS = 0;
	int S4_CONNECTION__HUB_URL = 1;
	int S4_CONNECTION__HUB_USER_NAME = 2;
	int S4_CONNECTION__HUB_PASSWORD = 3;
	int S4_CONNECTION__TENANT_URL = 4;
	int S4_CONNECTION__TENANT_USER_NAME = 5;
	int S4_CONNECTION__TENANT_PASSWORD = 6;
	int S4_CONNECTION__TENANT_TYPE = 7;
	int S4_CONNECTION__AUTH_TYPE = 8;
	int S4_CONNECTION__THREAD_NUM = 9;
	int S4_CONNECTION__BASIC_AUTH = 10;
	int S4_CONNECTION__BUSINESS_USER_EMAIL = 11;
	int S4_CONNECTION__CLIENT_ID = 12;
	int S4_CONNECTION__KEYSTORE_URL = 13;
	int S4_CONNECTION__KEYSTORE_PASSWORD = 14;
	int S4_CONNECTION__KEYSTORE_TYPE = 15;
	int S4_CONNECTION__KEY_ALIAS_NAME = 16;
	int S4_CONNECTION__KEY_ALIAS_PASSWORD = 17;
	/**
	 * 17 own attributes plus 1 inherited gives 18. A new attribute takes ID 18 and raises this
	 * count by one.
	 */
	int S4_CONNECTION_FEATURE_COUNT = 18;

	EClass getS4Connection();
	EAttribute getS4Connection_HubUrl();
	EAttribute getS4Connection_HubUserName();
	EAttribute getS4Connection_HubPassword();
	EAttribute getS4Connection_TenantUrl();
	EAttribute getS4Connection_TenantUserName();
	EAttribute getS4Connection_TenantPassword();
	EAttribute getS4Connection_TenantType();
	EAttribute getS4Connection_AuthType();
	EAttribute getS4Connection_ThreadNum();
	EAttribute getS4Connection_BasicAuth();
	EAttribute getS4Connection_BusinessUserEmail();
	EAttribute getS4Connection_ClientId();
	EAttribute getS4Connection_KeystoreUrl();
	EAttribute getS4Connection_KeystorePassword();
	EAttribute getS4Connection_KeystoreType();
	EAttribute getS4Connection_KeyAliasName();
	EAttribute getS4Connection_KeyAliasPassword();

	S4hanaconnectionFactory getS4hanaconnectionFactory();

	/**
	 * Features as objects, for example the error targets in the validator. They are read from
	 * eINSTANCE when Literals first loads. Substitution bindings has no literal here.
	 */
	interface Literals {
		EClass S4_CONNECTION = S4hanaconnectionPackage.eINSTANCE.getS4Connection();
		EAttribute S4_CONNECTION__HUB_URL = S4hanaconnectionPackage.eINSTANCE.getS4Connection_HubUrl();
		EAttribute S4_CONNECTION__HUB_USER_NAME = S4hanaconnectionPackage.eINSTANCE.getS4Connection_HubUserName();
		EAttribute S4_CONNECTION__HUB_PASSWORD = S4hanaconnectionPackage.eINSTANCE.getS4Connection_HubPassword();
		EAttribute S4_CONNECTION__TENANT_URL = S4hanaconnectionPackage.eINSTANCE.getS4Connection_TenantUrl();
		EAttribute S4_CONNECTION__TENANT_USER_NAME = S4hanaconnectionPackage.eINSTANCE.getS4Connection_TenantUserName();
		EAttribute S4_CONNECTION__TENANT_PASSWORD = S4hanaconnectionPackage.eINSTANCE.getS4Connection_TenantPassword();
		EAttribute S4_CONNECTION__TENANT_TYPE = S4hanaconnectionPackage.eINSTANCE.getS4Connection_TenantType();
		EAttribute S4_CONNECTION__AUTH_TYPE = S4hanaconnectionPackage.eINSTANCE.getS4Connection_AuthType();
		EAttribute S4_CONNECTION__THREAD_NUM = S4hanaconnectionPackage.eINSTANCE.getS4Connection_ThreadNum();
		EAttribute S4_CONNECTION__BASIC_AUTH = S4hanaconnectionPackage.eINSTANCE.getS4Connection_BasicAuth();
		EAttribute S4_CONNECTION__BUSINESS_USER_EMAIL = S4hanaconnectionPackage.eINSTANCE.getS4Connection_BusinessUserEmail();
		EAttribute S4_CONNECTION__CLIENT_ID = S4hanaconnectionPackage.eINSTANCE.getS4Connection_ClientId();
		EAttribute S4_CONNECTION__KEYSTORE_URL = S4hanaconnectionPackage.eINSTANCE.getS4Connection_KeystoreUrl();
		EAttribute S4_CONNECTION__KEYSTORE_PASSWORD = S4hanaconnectionPackage.eINSTANCE.getS4Connection_KeystorePassword();
		EAttribute S4_CONNECTION__KEYSTORE_TYPE = S4hanaconnectionPackage.eINSTANCE.getS4Connection_KeystoreType();
		EAttribute S4_CONNECTION__KEY_ALIAS_NAME = S4hanaconnectionPackage.eINSTANCE.getS4Connection_KeyAliasName();
		EAttribute S4_CONNECTION__KEY_ALIAS_PASSWORD = S4hanaconnectionPackage.eINSTANCE.getS4Connection_KeyAliasPassword();
	}

}
