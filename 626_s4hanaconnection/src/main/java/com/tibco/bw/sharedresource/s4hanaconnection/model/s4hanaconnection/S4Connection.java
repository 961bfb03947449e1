/*
 * Declares the read and write accessors of a connection shared resource model, grouped into
 * repository (hub) credentials, tenant settings, keystore and key-alias settings, private system
 * settings with their own auth type, service-user settings, and two flags. S4ConnectionValidator
 * reads these getters, together with substitution bindings looked up by the matching camel-case
 * property names such as hubUrl and privatePort.
 */
package com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

public interface S4Connection extends SubstitutableObject {
	
	String getHubUrl();
	void setHubUrl(String value);
	
	String getHubUserName();
	void setHubUserName(String value);
	
	String getHubPassword();
	void setHubPassword(String value);
	
	String getTenantUrl();
	void setTenantUrl(String value);
	
	String getTenantUserName();
	void setTenantUserName(String value);
	
	String getTenantPassword();
	void setTenantPassword(String value);
	
	/**
	 * The validator checks tenant URL and credentials only when this is exactly "Production".
	 */
	String getTenantType();
	void setTenantType(String value);
	
	/**
	 * The validator skips tenant user name and password for "SSL", and requires keystore and
	 * business user fields for "OAuth 2.0".
	 */
	String getAuthType();
	void setAuthType(String value);
	
	int getThreadNum();
	void setThreadNum(int value);
	
    boolean isBasicAuth();
    void setBasicAuth(boolean value);
	
	String getBusinessUserEmail();
	void setBusinessUserEmail(String value);
	
	String getClientId();
	void setClientId(String value);
	
	String getKeystoreUrl();
	void setKeystoreUrl(String keystoreUrl);
	
	String getKeystorePassword();
	void setKeystorePassword(String keystorePassword);
	
	String getKeystoreType();
	void setKeystoreType(String keystoreType);
	
	String getKeyAliasName();
	void setKeyAliasName(String keyAliasName);
	
	String getKeyAliasPassword();
	void setKeyAliasPassword(String keyAliasPassword);
	
	String getPrivateUserName();
	void setPrivateUserName(String value);
	
	String getPrivatePassword();
	void setPrivatePassword(String value);
	
	String getPrivateHostName();
	void setPrivateHostName(String value);
	
	/**
	 * The port is held as a String; the validator only checks that it is not empty.
	 */
	String getPrivatePort();
	void setPrivatePort(String value);
	
	String getPrivateRequestURI();
	void setPrivateRequestURI(String value);
	
	/**
	 * The validator recognises "Basic Authentication" and "OAuth 2.0" here; other values require
	 * no credentials.
	 */
	String getPrivateAuthType();
	void setPrivateAuthType(String value);
	
	/**
	 * "Public" selects the repository and tenant checks in the validator; any other value selects
	 * the private system checks.
	 */
	String getSystemType();
	void setSystemType(String privateType);
	
	String getServiceUserName();
	void setServiceUserName(String value);
	
	String getServiceUserPassword();
	void setServiceUserPassword(String value);
	
	String getScope();
	void setScope(String value);
	
	boolean isActivityReferenced();
	void setActivityReferenced(boolean value);

	String getConnectionId();
	void setConnectionId(String value);

	
}
