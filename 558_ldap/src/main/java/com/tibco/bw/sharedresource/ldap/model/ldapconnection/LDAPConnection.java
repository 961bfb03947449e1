package com.tibco.bw.sharedresource.ldap.model.ldapconnection;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

/**
 * A representation of the model object '<em><b>LDAP Connection</b></em>'.
 *
 * @see LDAPConnectionPackage#getLDAPConnection()
 */
public interface LDAPConnection extends SubstitutableObject {
    /**
     * Returns the value of the '<em><b>Server Type</b></em>' attribute.
     * @return the value of the '<em>Server Type</em>' attribute.
     * @see #setServerType(String)
     */
    String getServerType();

    /**
     * Sets the value of the '<em>Server Type</em>' attribute.
     * @param value the new value of the '<em>Server Type</em>' attribute.
     * @see #getServerType()
     */
    void setServerType(String value);

    /**
     * Returns the value of the '<em><b>Server Name</b></em>' attribute.
     * @return the value of the '<em>Server Name</em>' attribute.
     * @see #setServerName(String)
     */
    String getServerName();

    /**
     * Sets the value of the '<em>Server Name</em>' attribute.
     * @param value the new value of the '<em>Server Name</em>' attribute.
     * @see #getServerName()
     */
    void setServerName(String value);

    /**
     * Returns the value of the '<em><b>Ldap Port</b></em>' attribute.
     * @return the value of the '<em>Ldap Port</em>' attribute.
     * @see #setLdapPort(String)
     */
    String getLdapPort();

    /**
     * Sets the value of the '<em>Ldap Port</em>' attribute.
     * @param value the new value of the '<em>Ldap Port</em>' attribute.
     * @see #getLdapPort()
     */
    void setLdapPort(String value);

    /**
     * Returns the value of the '<em><b>Authentication Mode</b></em>' attribute.
     * @return the value of the '<em>Authentication Mode</em>' attribute.
     * @see #setAuthenticationMode(String)
     */
    String getAuthenticationMode();

    /**
     * Sets the value of the '<em>Authentication Mode</em>' attribute.
     * @param value the new value of the '<em>Authentication Mode</em>' attribute.
     * @see #getAuthenticationMode()
     */
    void setAuthenticationMode(String value);

    /**
     * Returns the value of the '<em><b>Authentication Enabled</b></em>' attribute.
     * @return the value of the '<em>Authentication Enabled</em>' attribute.
     * @see #setAuthenticationEnabled(boolean)
     */
    boolean isAuthenticationEnabled();

    /**
     * Sets the value of the '<em>Authentication Enabled</em>' attribute.
     * @param value the new value of the '<em>Authentication Enabled</em>' attribute.
     * @see #isAuthenticationEnabled()
     */
    void setAuthenticationEnabled(boolean value);

    /**
     * Returns the value of the '<em><b>Confidential Enabled</b></em>' attribute.
     * @return the value of the '<em>Confidential Enabled</em>' attribute.
     * @see #setConfidentialEnabled(boolean)
     */
    boolean isConfidentialEnabled();

    /**
     * Sets the value of the '<em>Confidential Enabled</em>' attribute.
     * @param value the new value of the '<em>Confidential Enabled</em>' attribute.
     * @see #isConfidentialEnabled()
     */
    void setConfidentialEnabled(boolean value);

    /**
     * Returns the value of the '<em><b>Test Button</b></em>' attribute.
     * @return the value of the '<em>Test Button</em>' attribute.
     * @see #setTestButton(String)
     */
    String getTestButton();

    /**
     * Sets the value of the '<em>Test Button</em>' attribute.
     * @param value the new value of the '<em>Test Button</em>' attribute.
     * @see #getTestButton()
     */
    void setTestButton(String value);

    /**
     * Returns the value of the '<em><b>Trust Store</b></em>' attribute.
     * @return the value of the '<em>Trust Store</em>' attribute.
     * @see #setTrustStore(String)
     */
    String getTrustStore();

    /**
     * Sets the value of the '<em>Trust Store</em>' attribute.
     * @param value the new value of the '<em>Trust Store</em>' attribute.
     * @see #getTrustStore()
     */
    void setTrustStore(String value);

    /**
     * Returns the value of the '<em><b>Trust Store Password</b></em>' attribute.
     * @return the value of the '<em>Trust Store Password</em>' attribute.
     * @see #setTrustStorePassword(String)
     */
    String getTrustStorePassword();

    /**
     * Sets the value of the '<em>Trust Store Password</em>' attribute.
     * @param value the new value of the '<em>Trust Store Password</em>' attribute.
     * @see #getTrustStorePassword()
     */
    void setTrustStorePassword(String value);

    /**
     * Returns the value of the '<em><b>Key Store</b></em>' attribute.
     * @return the value of the '<em>Key Store</em>' attribute.
     * @see #setKeyStore(String)
     */
    String getKeyStore();

    /**
     * Sets the value of the '<em>Key Store</em>' attribute.
     * @param value the new value of the '<em>Key Store</em>' attribute.
     * @see #getKeyStore()
     */
    void setKeyStore(String value);

    /**
     * Returns the value of the '<em><b>Key Store Password</b></em>' attribute.
     * @return the value of the '<em>Key Store Password</em>' attribute.
     * @see #setKeyStorePassword(String)
     */
    String getKeyStorePassword();

    /**
     * Sets the value of the '<em>Key Store Password</em>' attribute.
     * @param value the new value of the '<em>Key Store Password</em>' attribute.
     * @see #getKeyStorePassword()
     */
    void setKeyStorePassword(String value);

    /**
     * Returns the value of the '<em><b>Key Password</b></em>' attribute.
     * @return the value of the '<em>Key Password</em>' attribute.
     * @see #setKeyPassword(String)
     */
    String getKeyPassword();

    /**
     * Sets the value of the '<em>Key Password</em>' attribute.
     * @param value the new value of the '<em>Key Password</em>' attribute.
     * @see #getKeyPassword()
     */
    void setKeyPassword(String value);

    /**
     * Returns the value of the '<em><b>Username</b></em>' attribute.
     * @return the value of the '<em>Username</em>' attribute.
     * @see #setUsername(String)
     */
    String getUsername();

    /**
     * Sets the value of the '<em>Username</em>' attribute.
     * @param value the new value of the '<em>Username</em>' attribute.
     * @see #getUsername()
     */
    void setUsername(String value);

    /**
     * Returns the value of the '<em><b>User Password</b></em>' attribute.
     * @return the value of the '<em>User Password</em>' attribute.
     * @see #setUserPassword(String)
     */
    String getUserPassword();

    /**
     * Sets the value of the '<em>User Password</em>' attribute.
     * @param value the new value of the '<em>User Password</em>' attribute.
     * @see #getUserPassword()
     */
    void setUserPassword(String value);

    /**
     * Returns the value of the '<em><b>Reconnection Times</b></em>' attribute.
     * @return the value of the '<em>Reconnection Times</em>' attribute.
     * @see #setReconnectionTimes(int)
     */
    int getReconnectionTimes();

    /**
     * Sets the value of the '<em>Reconnection Times</em>' attribute.
     * @param value the new value of the '<em>Reconnection Times</em>' attribute.
     * @see #getReconnectionTimes()
     */
    void setReconnectionTimes(int value);

    /**
     * Returns the value of the '<em><b>Reconnection Interval</b></em>' attribute.
     * @return the value of the '<em>Reconnection Interval</em>' attribute.
     * @see #setReconnectionInterval(int)
     */
    int getReconnectionInterval();

    /**
     * Sets the value of the '<em>Reconnection Interval</em>' attribute.
     * @param value the new value of the '<em>Reconnection Interval</em>' attribute.
     * @see #getReconnectionInterval()
     */
    void setReconnectionInterval(int value);

} // LDAPConnection
