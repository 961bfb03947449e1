/*
 * Defines the model of one LDAP connection shared resource as getter and setter pairs: server
 * type, name and port, authentication mode, SSL protocol and store settings, user credentials, and
 * reconnection and timeout limits. It extends SubstitutableObject, whose substitution bindings
 * take the first feature id in LDAPConnectionPackage. Each property matches an LDAP_CONNECTION__
 * feature id and EAttribute there, so adding one means updating both.
 */
package com.tibco.bw.sharedresource.ldap.model.ldapconnection;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

public interface LDAPConnection extends SubstitutableObject{
	String getSslProtocol();
	void setSslProtocol(String value);
	String getServerType();
	void setServerType(String value);
	String getServerName();
	void setServerName(String value);
	/**
	 * The port is held as text, not as a number.
	 */
	String getLdapPort();
	void setLdapPort(String value);
	String getAuthenticationMode();
	void setAuthenticationMode(String value);
	boolean isAuthenticationEnabled();
	void setAuthenticationEnabled(boolean value);
	boolean isConfidentialEnabled();
	void setConfidentialEnabled(boolean value);
	String getTestButton();
	void setTestButton(String value);
	String getTrustStore();
	void setTrustStore(String value);
	String getTrustStorePassword();
	void setTrustStorePassword(String value);
	String getKeyStore();
	void setKeyStore(String value);
	String getKeyStorePassword();
	void setKeyStorePassword(String value);
	String getKeyPassword();
	void setKeyPassword(String value);
	String getUsername();
	void setUsername(String value);
	String getUserPassword();
	void setUserPassword(String value);

	/**
	 * Unlike the port, the reconnection and timeout values are ints.
	 */
	int getReconnectionTimes();
	void setReconnectionTimes(int ivalue);
	int getReconnectionInterval();
	void setReconnectionInterval(int ivalue);
	int getConnectionTimeout();
	void setConnectionTimeout(int ivalue);
}
