package com.tibco.bw.sharedresource.ldap.model.ldapconnection;

import com.tibco.bw.sharedresource.ldap.model.ldapconnection.impl.LDAPConnectionPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class</li>
 * </ul>
 * @see LDAPConnectionFactory
 */
public interface LDAPConnectionPackage extends EPackage {
    /**
     * The package name.
     */
    String eNAME = "ldapconnection";

    /**
     * The package namespace URI.
     */
    String eNS_URI = "http://ns.tibco.com/bw/palette/srldap";

    /**
     * The package namespace name.
     */
    String eNS_PREFIX = "ldapconnection";

    /**
     * The singleton instance of the package.
     */
    LDAPConnectionPackage eINSTANCE = LDAPConnectionPackageImpl.init();

    /**
     * The named reference key of the identity service provider.
     */
    String NAMED_REF_KEY_IDENTITY_SERVICE_PROVIDER = "identityServiceProvider";
    /**
     * The named reference key of the SSL client service provider.
     */
    String NAMED_REF_KEY_SSLCLIENT_SERVICE_PROVIDER = "sslClientServiceProvider";
    /**
     * The meta object id for the '<em>LDAP Connection</em>' class.
     */
    int LDAP_CONNECTION = 0;

    /**
     * The feature id for the '<em><b>Substitution Bindings</b></em>' map.
     */
	int LDAP_CONNECTION__SUBSTITUTION_BINDINGS = 0;

    /**
     * The feature id for the '<em><b>Server Type</b></em>' attribute.
     */
    int LDAP_CONNECTION__SERVER_TYPE = 1;

    /**
     * The feature id for the '<em><b>Server Name</b></em>' attribute.
     */
    int LDAP_CONNECTION__SERVER_NAME = 2;

    /**
     * The feature id for the '<em><b>Ldap Port</b></em>' attribute.
     */
    int LDAP_CONNECTION__LDAP_PORT = 3;

    /**
     * The feature id for the '<em><b>Authentication Mode</b></em>' attribute.
     */
    int LDAP_CONNECTION__AUTHENTICATION_MODE = 4;

    /**
     * The feature id for the '<em><b>Authentication Enabled</b></em>' attribute.
     */
    int LDAP_CONNECTION__AUTHENTICATION_ENABLED = 5;

    /**
     * The feature id for the '<em><b>Confidential Enabled</b></em>' attribute.
     */
    int LDAP_CONNECTION__CONFIDENTIAL_ENABLED = 6;

    /**
     * The feature id for the '<em><b>Test Button</b></em>' attribute.
     */
    int LDAP_CONNECTION__TEST_BUTTON = 7;

    /**
     * The feature id for the '<em><b>Trust Store</b></em>' attribute.
     */
    int LDAP_CONNECTION__TRUST_STORE = 8;

    /**
     * The feature id for the '<em><b>Trust Store Password</b></em>' attribute.
     */
    int LDAP_CONNECTION__TRUST_STORE_PASSWORD = 9;

    /**
     * The feature id for the '<em><b>Key Store</b></em>' attribute.
     */
    int LDAP_CONNECTION__KEY_STORE = 10;

    /**
     * The feature id for the '<em><b>Key Store Password</b></em>' attribute.
     */
    int LDAP_CONNECTION__KEY_STORE_PASSWORD = 11;

    /**
     * The feature id for the '<em><b>Key Password</b></em>' attribute.
     */
    int LDAP_CONNECTION__KEY_PASSWORD = 12;

    /**
     * The feature id for the '<em><b>Username</b></em>' attribute.
     */
    int LDAP_CONNECTION__USERNAME = 13;

    /**
     * The feature id for the '<em><b>User Password</b></em>' attribute.
     */
    int LDAP_CONNECTION__USER_PASSWORD = 14;

    /**
     * The feature id for the '<em><b>Reconnection Times</b></em>' attribute.
     */
    int LDAP_CONNECTION__RECONNECTION_TIMES = 15;

    /**
     * The feature id for the '<em><b>Reconnection Interval</b></em>' attribute.
     */
    int LDAP_CONNECTION__RECONNECTION_INTERVAL = 16;

    /**
     * The number of structural features of the '<em>LDAP Connection</em>' class.
     */
    int LDAP_CONNECTION_FEATURE_COUNT = 17;


    /**
     * Returns the meta object for class '{@link LDAPConnection <em>LDAP Connection</em>}'.
     * @return the meta object for class '<em>LDAP Connection</em>'.
     * @see LDAPConnection
     */
    EClass getLDAPConnection();

    /**
     * Returns the meta object for the attribute '{@link LDAPConnection#getServerType <em>Server Type</em>}'.
     * @return the meta object for the attribute '<em>Server Type</em>'.
     * @see LDAPConnection#getServerType()
     * @see #getLDAPConnection()
     */
    EAttribute getLDAPConnection_ServerType();

    /**
     * Returns the meta object for the attribute '{@link LDAPConnection#getServerName <em>Server Name</em>}'.
     * @return the meta object for the attribute '<em>Server Name</em>'.
     * @see LDAPConnection#getServerName()
     * @see #getLDAPConnection()
     */
    EAttribute getLDAPConnection_ServerName();

    /**
     * Returns the meta object for the attribute '{@link LDAPConnection#getLdapPort <em>Ldap Port</em>}'.
     * @return the meta object for the attribute '<em>Ldap Port</em>'.
     * @see LDAPConnection#getLdapPort()
     * @see #getLDAPConnection()
     */
    EAttribute getLDAPConnection_LdapPort();

    /**
     * Returns the meta object for the attribute '{@link LDAPConnection#getAuthenticationMode <em>Authentication Mode</em>}'.
     * @return the meta object for the attribute '<em>Authentication Mode</em>'.
     * @see LDAPConnection#getAuthenticationMode()
     * @see #getLDAPConnection()
     */
    EAttribute getLDAPConnection_AuthenticationMode();

    /**
     * Returns the meta object for the attribute '{@link LDAPConnection#isAuthenticationEnabled <em>Authentication Enabled</em>}'.
     * @return the meta object for the attribute '<em>Authentication Enabled</em>'.
     * @see LDAPConnection#isAuthenticationEnabled()
     * @see #getLDAPConnection()
     */
    EAttribute getLDAPConnection_AuthenticationEnabled();

    /**
     * Returns the meta object for the attribute '{@link LDAPConnection#isConfidentialEnabled <em>Confidential Enabled</em>}'.
     * @return the meta object for the attribute '<em>Confidential Enabled</em>'.
     * @see LDAPConnection#isConfidentialEnabled()
     * @see #getLDAPConnection()
     */
    EAttribute getLDAPConnection_ConfidentialEnabled();

    /**
     * Returns the meta object for the attribute '{@link LDAPConnection#getTestButton <em>Test Button</em>}'.
     * @return the meta object for the attribute '<em>Test Button</em>'.
     * @see LDAPConnection#getTestButton()
     * @see #getLDAPConnection()
     */
    EAttribute getLDAPConnection_TestButton();

    /**
     * Returns the meta object for the attribute '{@link LDAPConnection#getTrustStore <em>Trust Store</em>}'.
     * @return the meta object for the attribute '<em>Trust Store</em>'.
     * @see LDAPConnection#getTrustStore()
     * @see #getLDAPConnection()
     */
    EAttribute getLDAPConnection_TrustStore();

    /**
     * Returns the meta object for the attribute '{@link LDAPConnection#getTrustStorePassword <em>Trust Store Password</em>}'.
     * @return the meta object for the attribute '<em>Trust Store Password</em>'.
     * @see LDAPConnection#getTrustStorePassword()
     * @see #getLDAPConnection()
     */
    EAttribute getLDAPConnection_TrustStorePassword();

    /**
     * Returns the meta object for the attribute '{@link LDAPConnection#getKeyStore <em>Key Store</em>}'.
     * @return the meta object for the attribute '<em>Key Store</em>'.
     * @see LDAPConnection#getKeyStore()
     * @see #getLDAPConnection()
     */
    EAttribute getLDAPConnection_KeyStore();

    /**
     * Returns the meta object for the attribute '{@link LDAPConnection#getKeyStorePassword <em>Key Store Password</em>}'.
     * @return the meta object for the attribute '<em>Key Store Password</em>'.
     * @see LDAPConnection#getKeyStorePassword()
     * @see #getLDAPConnection()
     */
    EAttribute getLDAPConnection_KeyStorePassword();

    /**
     * Returns the meta object for the attribute '{@link LDAPConnection#getKeyPassword <em>Key Password</em>}'.
     * @return the meta object for the attribute '<em>Key Password</em>'.
     * @see LDAPConnection#getKeyPassword()
     * @see #getLDAPConnection()
     */
    EAttribute getLDAPConnection_KeyPassword();

    /**
     * Returns the meta object for the attribute '{@link LDAPConnection#getUsername <em>Username</em>}'.
     * @return the meta object for the attribute '<em>Username</em>'.
     * @see LDAPConnection#getUsername()
     * @see #getLDAPConnection()
     */
    EAttribute getLDAPConnection_Username();

    /**
     * Returns the meta object for the attribute '{@link LDAPConnection#getUserPassword <em>User Password</em>}'.
     * @return the meta object for the attribute '<em>User Password</em>'.
     * @see LDAPConnection#getUserPassword()
     * @see #getLDAPConnection()
     */
    EAttribute getLDAPConnection_UserPassword();

    /**
     * Returns the meta object for the attribute '{@link LDAPConnection#getReconnectionTimes <em>Reconnection Times</em>}'.
     * @return the meta object for the attribute '<em>Reconnection Times</em>'.
     * @see LDAPConnection#getReconnectionTimes()
     * @see #getLDAPConnection()
     */
    EAttribute getLDAPConnection_ReconnectionTimes();

    /**
     * Returns the meta object for the attribute '{@link LDAPConnection#getReconnectionInterval <em>Reconnection Interval</em>}'.
     * @return the meta object for the attribute '<em>Reconnection Interval</em>'.
     * @see LDAPConnection#getReconnectionInterval()
     * @see #getLDAPConnection()
     */
    EAttribute getLDAPConnection_ReconnectionInterval();
    
    /**
     * Returns the factory that creates the instances of the model.
     * @return the factory that creates the instances of the model.
     */
    LDAPConnectionFactory getLDAPConnectionFactory();

    /**
     * Defines literals for the meta objects that represent
     * <ul>
     *   <li>each class,</li>
     *   <li>each feature of each class</li>
     * </ul>
     */
    interface Literals {
        /**
         * The meta object literal for the '<em>LDAP Connection</em>' class.
         */
        EClass LDAP_CONNECTION = eINSTANCE.getLDAPConnection();

        /**
         * The meta object literal for the '<em><b>Server Type</b></em>' attribute feature.
         */
        EAttribute LDAP_CONNECTION__SERVER_TYPE = eINSTANCE.getLDAPConnection_ServerType();

        /**
         * The meta object literal for the '<em><b>Server Name</b></em>' attribute feature.
         */
        EAttribute LDAP_CONNECTION__SERVER_NAME = eINSTANCE.getLDAPConnection_ServerName();

        /**
         * The meta object literal for the '<em><b>Ldap Port</b></em>' attribute feature.
         */
        EAttribute LDAP_CONNECTION__LDAP_PORT = eINSTANCE.getLDAPConnection_LdapPort();

        /**
         * The meta object literal for the '<em><b>Authentication Mode</b></em>' attribute feature.
         */
        EAttribute LDAP_CONNECTION__AUTHENTICATION_MODE = eINSTANCE.getLDAPConnection_AuthenticationMode();

        /**
         * The meta object literal for the '<em><b>Authentication Enabled</b></em>' attribute feature.
         */
        EAttribute LDAP_CONNECTION__AUTHENTICATION_ENABLED = eINSTANCE.getLDAPConnection_AuthenticationEnabled();

        /**
         * The meta object literal for the '<em><b>Confidential Enabled</b></em>' attribute feature.
         */
        EAttribute LDAP_CONNECTION__CONFIDENTIAL_ENABLED = eINSTANCE.getLDAPConnection_ConfidentialEnabled();

        /**
         * The meta object literal for the '<em><b>Test Button</b></em>' attribute feature.
         */
        EAttribute LDAP_CONNECTION__TEST_BUTTON = eINSTANCE.getLDAPConnection_TestButton();

        /**
         * The meta object literal for the '<em><b>Trust Store</b></em>' attribute feature.
         */
        EAttribute LDAP_CONNECTION__TRUST_STORE = eINSTANCE.getLDAPConnection_TrustStore();

        /**
         * The meta object literal for the '<em><b>Trust Store Password</b></em>' attribute feature.
         */
        EAttribute LDAP_CONNECTION__TRUST_STORE_PASSWORD = eINSTANCE.getLDAPConnection_TrustStorePassword();

        /**
         * The meta object literal for the '<em><b>Key Store</b></em>' attribute feature.
         */
        EAttribute LDAP_CONNECTION__KEY_STORE = eINSTANCE.getLDAPConnection_KeyStore();

        /**
         * The meta object literal for the '<em><b>Key Store Password</b></em>' attribute feature.
         */
        EAttribute LDAP_CONNECTION__KEY_STORE_PASSWORD = eINSTANCE.getLDAPConnection_KeyStorePassword();

        /**
         * The meta object literal for the '<em><b>Key Password</b></em>' attribute feature.
         */
        EAttribute LDAP_CONNECTION__KEY_PASSWORD = eINSTANCE.getLDAPConnection_KeyPassword();

        /**
         * The meta object literal for the '<em><b>Username</b></em>' attribute feature.
         */
        EAttribute LDAP_CONNECTION__USERNAME = eINSTANCE.getLDAPConnection_Username();

        /**
         * The meta object literal for the '<em><b>User Password</b></em>' attribute feature.
         */
        EAttribute LDAP_CONNECTION__USER_PASSWORD = eINSTANCE.getLDAPConnection_UserPassword();

        /**
         * The meta object literal for the '<em><b>Reconnection Times</b></em>' attribute feature.
         */
        EAttribute LDAP_CONNECTION__RECONNECTION_TIMES = eINSTANCE.getLDAPConnection_ReconnectionTimes();

        /**
         * The meta object literal for the '<em><b>Reconnection Interval</b></em>' attribute feature.
         */
        EAttribute LDAP_CONNECTION__RECONNECTION_INTERVAL = eINSTANCE.getLDAPConnection_ReconnectionInterval();

    }

} // LDAPConnectionPackage
