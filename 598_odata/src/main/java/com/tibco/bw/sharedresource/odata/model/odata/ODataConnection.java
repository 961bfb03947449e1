package com.tibco.bw.sharedresource.odata.model.odata;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

public interface ODataConnection extends SubstitutableObject {

	String getUrl();

	void setUrl(String value);

	String getMetaData();

	void setMetaData(String value);

	String getVersion();

	void setVersion(String value);

	boolean isUse_ssl();

	void setUse_ssl(boolean value);

	String getSignature();

	void setSignature(String value);

	// client settings
	boolean isAcceptRedirect();

	void setAcceptRedirect(boolean value);

	int getRetryCount();

	void setRetryCount(int value);

	boolean isUseSingleCookieHeader();

	void setUseSingleCookieHeader(boolean value);

	boolean isUseSingleThreadConnectionManager();

	void setUseSingleThreadConnectionManager(boolean value);

	int getMaxTotalConnections();

	void setMaxTotalConnections(int value);

	int getMaxTotalConnectionsPerHost();

	void setMaxTotalConnectionsPerHost(int value);

	int getIdleConnectionTimeout();

	void setIdleConnectionTimeout(int value);

	boolean isStaleCheck();

	void setStaleCheck(boolean value);

	// thread pool and proxy
	String getThreadpool();

	void setThreadpool(String value);

	String getHttpproxy();

	void setHttpproxy(String value);

	// Auth propertyes
	String getAuthenticationMethod();

	void setAuthenticationMethod(String value);

	String getUserName();

	void setUserName(String value);

	String getPassword();

	void setPassword(String value);

	String getAccessTokenPosition();

	void setAccessTokenPosition(String value);

	String getAccessTokenName();

	void setAccessTokenName(String value);

	String getAccessTokenValue();

	void setAccessTokenValue(String value);

	String getConsumerKey();

	void setConsumerKey(String value);

	String getConsumerSecret();

	void setConsumerSecret(String value);

	String getAccessToken_OAuth1();

	void setAccessToken_OAuth1(String value);

	String getAccessSecret_OAuth1();

	void setAccessSecret_OAuth1(String value);

	String getSignatureMethod();

	void setSignatureMethod(String value);

	String getSchemaPath();

	void setSchemaPath(String value);

	String getNT_userName();

	void setNT_userName(String value);

	String getNT_password();

	void setNT_password(String value);

	String getWorkstation();

	void setWorkstation(String value);

	String getDomain();

	void setDomain(String value);
	
	String getConnectionTimeout();

	void setConnectionTimeout(String value);

	/**
	 * Returns the value of the '<em><b>Use CSRF Protection</b></em>
	 * ' attribute.
	 * 
	 * @return the value of the '<em>Use CSRF Protection</em> ' attribute.
	 * @see #setUseCSRFProtection(Boolean)
	 * @generated
	 */
	Boolean getUseCSRFProtection();

	/**
	 * Sets the value of the '
	 * {@link com.tibco.bw.sharedresource.odata.model.odata.ODataConnection#getUseCSRFProtection
	 * <em>Use CSRF Protection</em>}' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Use CSRF Protection</em>' attribute.
	 * @see #getUseCSRFProtection()
	 * @generated
	 */
	void setUseCSRFProtection(Boolean value);
}
