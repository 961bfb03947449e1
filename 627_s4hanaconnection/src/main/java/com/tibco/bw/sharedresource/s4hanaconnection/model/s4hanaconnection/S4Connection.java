/*
 * Declares the properties of an S/4HANA connection shared resource as getter and setter pairs, and
 * extends SubstitutableObject. The properties are the repository (hub) URL and credentials, the
 * tenant URL, credentials and type, the auth type, a thread count, a basic-auth flag, the OAuth
 * client and business user, and the keystore and key alias settings.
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
	 * The validator branches on this value: "Sandbox" skips the tenant checks, and "Production"
	 * together with an auth type of "OAuth 2.0" turns on the keystore checks.
	 */
	String getTenantType();
	void setTenantType(String value);
	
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
	void setKeystoreUrl(String value);
	
	String getKeystorePassword();
	void setKeystorePassword(String value);
	
	String getKeystoreType();
	void setKeystoreType(String value);
	
	String getKeyAliasName();
	void setKeyAliasName(String value);
	
	String getKeyAliasPassword();
	void setKeyAliasPassword(String value);

}
