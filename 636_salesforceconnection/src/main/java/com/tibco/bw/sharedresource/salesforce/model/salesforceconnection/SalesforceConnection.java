/*
 * Defines the settable attributes of a Salesforce connection shared resource: the WSDL source (a
 * file path or inline text), server URL, user credentials and session timeout, SSL and persistence
 * switches with a JDBC connection name, and an OAuth group of client id, audience, subject,
 * keystore location, type and passwords, key alias and JWT expiry. Every attribute is read and
 * written through a matching getter and setter pair.
 */
package com.tibco.bw.sharedresource.salesforce.model.salesforceconnection;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

public interface SalesforceConnection extends SubstitutableObject {
	
 	/**
	 * Returns the value of the '<em><b>Wsdl File Path</b></em>' attribute.
	 */
	String getWsdlFilePath();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.salesforce.model.salesforceconnection.SalesforceConnection#getWsdlFilePath <em>Wsdl File Path</em>}' attribute.
	 */
	void setWsdlFilePath(String value);

	String getServerURL();

	void setServerURL(String value);

	String getUserName();

	void setUserName(String value);

	String getPassword();

	void setPassword(String value);

	/**
	 * Returned as a primitive int, so callers never see null here, unlike the String attributes.
	 */
	int getSessionTimeout();

	void setSessionTimeout(int value);

	String getWsdlString();

	void setWsdlString(String value);

	boolean isSslEnabled();

	void setSslEnabled(boolean value);

	boolean isPersistenceEnabled();

	void setPersistenceEnabled(boolean value);

	String getJdbcConnection();

	void setJdbcConnection(String value);

	String getClientId();

	void setClientId(String value);

	String getAudience();

	void setAudience(String value);

	String getSubject();

	void setSubject(String value);

	String getKeystoreUrl();

	void setKeystoreUrl(String value);

	String getKeystorePwd();

	void setKeystorePwd(String value);

	String getKeyaliasPwd();

	void setKeyaliasPwd(String value);

	String getKeyalias();

	void setKeyalias(String value);

	boolean isOauthEnabled();

	void setOauthEnabled(boolean value);

	int getJwtexpiry();

	void setJwtexpiry(int value);

	String getKeystoreType();

	void setKeystoreType(String value);

} // SalesforceConnection
