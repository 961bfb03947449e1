/*
 * Describes the LDAP connection model in EMF metadata form: its name, namespace URI and prefix, a
 * single EClass, and one EAttribute per LDAPConnection property. Integer constants give the
 * classifier id and feature ids, while Literals holds the matching EClass and EAttribute objects
 * for direct use. eINSTANCE comes from LDAPConnectionPackageImpl.init() when this interface is
 * initialized, and every Literals entry is read from it. The feature ids, the attribute getters
 * and Literals must therefore stay in the same order and count.
 */
package com.tibco.bw.sharedresource.ldap.model.ldapconnection;

import com.tibco.bw.sharedresource.ldap.model.ldapconnection.impl.LDAPConnectionPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

public interface LDAPConnectionPackage extends EPackage{
	String eNAME = "ldapconnection";

	/**
	 * Same URI that LDAPConstants.LDAPCONNECTION_QNAME uses.
	 */
	String eNS_URI = "http://ns.tibco.com/bw/palette/srldap";

	String eNS_PREFIX = "ldapconnection";

	/**
	 * Set by running init() during interface initialization; Literals and any code reading
	 * eINSTANCE depend on that call having finished.
	 */
	LDAPConnectionPackage eINSTANCE = LDAPConnectionPackageImpl.init();

	/**
	 * Plain string keys, not feature ids; nothing in this interface maps them to an EAttribute.
	 */
	String NAMED_REF_KEY_IDENTITY_SERVICE_PROVIDER = "identityServiceProvider";
	String NAMED_REF_KEY_SSLCLIENT_SERVICE_PROVIDER = "sslClientServiceProvider";

	EClass getLDAPConnection();
	/**
	 * Classifier id of the only EClass in this package.
	 */
	int LDAP_CONNECTION = 0;
	/**
	 * Feature id 0 is the substitution bindings that LDAPConnection gets through
	 * SubstitutableObject, so its own attributes run from 1 to 18.
	 */
	int LDAP_CONNECTION__SUBSTITUTION_BINDINGS = 0;
	int LDAP_CONNECTION__SSL_PROTOCOL = 1;
	int LDAP_CONNECTION__SERVER_TYPE = 2;
	int LDAP_CONNECTION__SERVER_NAME = 3;
	int LDAP_CONNECTION__LDAP_PORT = 4;
	int LDAP_CONNECTION__AUTHENTICATION_MODE = 5;
	int LDAP_CONNECTION__AUTHENTICATION_ENABLED = 6;
	int LDAP_CONNECTION__CONFIDENTIAL_ENABLED = 7;
	int LDAP_CONNECTION__TEST_BUTTON = 8;
	int LDAP_CONNECTION__TRUST_STORE = 9;
	int LDAP_CONNECTION__TRUST_STORE_PASSWORD = 10;
	int LDAP_CONNECTION__KEY_STORE = 11;
	int LDAP_CONNECTION__KEY_STORE_PASSWORD = 12;
	int LDAP_CONNECTION__KEY_PASSWORD = 13;
	int LDAP_CONNECTION__USERNAME = 14;
	int LDAP_CONNECTION__USER_PASSWORD = 15;
	int LDAP_CONNECTION__RECONNECTION_TIMES= 16;
	int LDAP_CONNECTION__RECONNECTION_INTERVAL=17;
	int LDAP_CONNECTION__CONNECTION_TIMEOUT=18;
	/**
	 * Equals the highest feature id plus one: ids 0 to 18 give 19. A new attribute would take id
	 * 19 and raise this to 20.
	 */
	int LDAP_CONNECTION_FEATURE_COUNT = 19;

	/**
	 * These getters cover ids 1 to 18 in the same order; there is none here for the substitution
	 * bindings feature.
	 */
	EAttribute getLDAPConnection_SslProtocol();
	EAttribute getLDAPConnection_ServerType();
	EAttribute getLDAPConnection_ServerName();
	EAttribute getLDAPConnection_LdapPort();
	EAttribute getLDAPConnection_AuthenticationMode();
	EAttribute getLDAPConnection_AuthenticationEnabled();
	EAttribute getLDAPConnection_ConfidentialEnabled();
	EAttribute getLDAPConnection_TestButton();
	EAttribute getLDAPConnection_TrustStore();
	EAttribute getLDAPConnection_TrustStorePassword();
	EAttribute getLDAPConnection_KeyStore();
	EAttribute getLDAPConnection_KeyStorePassword();
	EAttribute getLDAPConnection_KeyPassword();
	EAttribute getLDAPConnection_Username();
	EAttribute getLDAPConnection_UserPassword();

	EAttribute getLDAPConnection_ReconnectionTimes();
	EAttribute getLDAPConnection_ReconnectionInterval();
	EAttribute getLDAPConnection_ConnectionTimeout();
	/**
	 * Factory bound to this package, reached through eINSTANCE like the metadata getters.
	 */
	LDAPConnectionFactory getLDAPConnectionFactory();

	/**
	 * The fields in this nested interface are set the first time Literals is used, each read from
	 * eINSTANCE, so they are the same objects the getters above return.
	 */
	interface Literals {
		EClass LDAP_CONNECTION = LDAPConnectionPackage.eINSTANCE.getLDAPConnection();
		EAttribute LDAP_CONNECTION__SSL_PROTOCOL = LDAPConnectionPackage.eINSTANCE.getLDAPConnection_SslProtocol();
		EAttribute LDAP_CONNECTION__SERVER_TYPE = LDAPConnectionPackage.eINSTANCE.getLDAPConnection_ServerType();
		EAttribute LDAP_CONNECTION__SERVER_NAME = LDAPConnectionPackage.eINSTANCE.getLDAPConnection_ServerName();
		EAttribute LDAP_CONNECTION__LDAP_PORT = LDAPConnectionPackage.eINSTANCE.getLDAPConnection_LdapPort();
		EAttribute LDAP_CONNECTION__AUTHENTICATION_MODE = LDAPConnectionPackage.eINSTANCE.getLDAPConnection_AuthenticationMode();
		EAttribute LDAP_CONNECTION__AUTHENTICATION_ENABLED = LDAPConnectionPackage.eINSTANCE.getLDAPConnection_AuthenticationEnabled();
		EAttribute LDAP_CONNECTION__CONFIDENTIAL_ENABLED = LDAPConnectionPackage.eINSTANCE.getLDAPConnection_ConfidentialEnabled();
		EAttribute LDAP_CONNECTION__TEST_BUTTON = LDAPConnectionPackage.eINSTANCE.getLDAPConnection_TestButton();
		EAttribute LDAP_CONNECTION__TRUST_STORE = LDAPConnectionPackage.eINSTANCE.getLDAPConnection_TrustStore();
		EAttribute LDAP_CONNECTION__TRUST_STORE_PASSWORD = LDAPConnectionPackage.eINSTANCE.getLDAPConnection_TrustStorePassword();
		EAttribute LDAP_CONNECTION__KEY_STORE = LDAPConnectionPackage.eINSTANCE.getLDAPConnection_KeyStore();
		EAttribute LDAP_CONNECTION__KEY_STORE_PASSWORD = LDAPConnectionPackage.eINSTANCE.getLDAPConnection_KeyStorePassword();
		EAttribute LDAP_CONNECTION__KEY_PASSWORD = LDAPConnectionPackage.eINSTANCE.getLDAPConnection_KeyPassword();
		EAttribute LDAP_CONNECTION__USERNAME = LDAPConnectionPackage.eINSTANCE.getLDAPConnection_Username();
		EAttribute LDAP_CONNECTION__USER_PASSWORD = LDAPConnectionPackage.eINSTANCE.getLDAPConnection_UserPassword();
		/**
		 * The last three entries follow the int-valued reconnection and timeout features, ids 16
		 * to 18.
		 */
		EAttribute LDAP_CONNECTION__RECONNECTION_TIMES= LDAPConnectionPackage.eINSTANCE.getLDAPConnection_ReconnectionTimes();
		EAttribute LDAP_CONNECTION__RECONNECTION_INTERVAL= LDAPConnectionPackage.eINSTANCE.getLDAPConnection_ReconnectionInterval();
		EAttribute LDAP_CONNECTION__CONNECTION_TIMEOUT= LDAPConnectionPackage.eINSTANCE.getLDAPConnection_ConnectionTimeout();
	}
}
