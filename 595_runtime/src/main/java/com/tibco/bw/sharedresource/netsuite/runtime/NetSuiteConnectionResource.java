/*
 * Holds one NetSuite connection's settings as plain mutable fields. The factory fills them one
 * setter at a time from the shared resource configuration, and whatever consumes the resource
 * reads them back through the getters. No value is validated, so any field may be null when its
 * configuration key is missing.
 */
package com.tibco.bw.sharedresource.netsuite.runtime;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLogger;

/**
 * 
 * This class holds the runtime configuration information for NetSuite application. Along with required getter and
 * setters for NetSuite configuration elements, it also provides reference to {@code SharedResourceLogger} for
 * {@link NetSuiteConnectionResource} class.
 * 
 *
 */
public class NetSuiteConnectionResource 
{
	/**
	 * Copied from the "authenticationType" configuration key and stored as given, with no check of
	 * its value here.
	 */
	private String authenticationType;
	
	private String applicationId;

	/**
	 * consumerKey, consumerSecret, tokenKey and tokenSecret are each copied verbatim from the
	 * configuration keys of the same names; unlike loginPassword, none of them goes through
	 * decryption.
	 */
	private String consumerKey;
	
	private String consumerSecret;
	
	private String tokenKey;
	
	private String tokenSecret;
	
	private String loginEmail;
	
	private String loginRole;

	private String endpointURL;

	private String endpointVersion;
	
	/**
	 * Holds the value left after the factory's decryption attempt, which is the raw configured
	 * text when that attempt fails.
	 */
	private String loginPassword;
	
	private String loginAccount;
	
	/**
	 * The shared resource's own logger, set by the factory before any of the other properties.
	 */
	private SharedResourceLogger logger;

	/**
	 * Boxed, so an absent "sessionCount" key stays null instead of defaulting to zero; code that
	 * unboxes it must allow for null.
	 */
	private Integer sessionCount;
	
	/**
	 * @return SharedResourceLogger
	 * 
	 * Logger reference
	 * 
	 */
	public SharedResourceLogger getLogger() {
		return logger;
	}

	public String getAuthenticationType() {
		return authenticationType;
	}

	public void setAuthenticationType(String authenticationType) {
		this.authenticationType = authenticationType;
	}

	public String getApplicationId() {
		return applicationId;
	}

	public void setApplicationId(String applicationId) {
		this.applicationId = applicationId;
	}

	public String getConsumerKey() {
		return consumerKey;
	}

	public void setConsumerKey(String consumerKey) {
		this.consumerKey = consumerKey;
	}

	public String getConsumerSecret() {
		return consumerSecret;
	}

	public void setConsumerSecret(String consumerSecret) {
		this.consumerSecret = consumerSecret;
	}

	public String getTokenKey() {
		return tokenKey;
	}

	public void setTokenKey(String tokenKey) {
		this.tokenKey = tokenKey;
	}

	public String getTokenSecret() {
		return tokenSecret;
	}

	public void setTokenSecret(String tokenSecret) {
		this.tokenSecret = tokenSecret;
	}

	/**
	 * @return Integer
	 * 
	 * Session count
	 * 
	 */
	public Integer getSessionCount() {
		return sessionCount;
	}
	
	public void setSessionCount(Integer sessionCount) {
		this.sessionCount = sessionCount;
	}
	/**
	 * @param logger
	 * 		Set logger reference
	 */
	public void setLogger(SharedResourceLogger logger) {
		this.logger = logger;
	}

	public void setLoginRole(String loginRole) {
		this.loginRole = loginRole;
	}

	public void setLoginEmail(String loginEmail) {
		this.loginEmail = loginEmail;
	}

	public void setEndpointURL(String endpointURL) {
		this.endpointURL = endpointURL;
	}

	public void setEndpointVersion(String endpointVersion) {
		this.endpointVersion = endpointVersion;
	}

	public void setLoginPassword(String loginPassword) {
		this.loginPassword = loginPassword;
	}

	public void setLoginAccount(String loginAccount) {
		this.loginAccount = loginAccount;
	}

	public String getLoginRole() {
		return loginRole;
	}

	public String getLoginEmail() {
		return loginEmail;
	}

	public String getEndpointURL() {
		return endpointURL;
	}

	public String getEndpointVersion() {
		return endpointVersion;
	}

	public String getLoginPassword() {
		return loginPassword;
	}

	public String getLoginAccount() {
		return loginAccount;
	}
}
