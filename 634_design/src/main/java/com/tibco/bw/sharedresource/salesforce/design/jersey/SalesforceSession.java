/*
 * Holds one Salesforce login: its session id, instance and identity URLs, an optional JWT, the
 * time of the last login and an error holder. It decides whether the session has expired by using
 * the timeout setting of the attached user.
 */
package com.tibco.bw.sharedresource.salesforce.design.jersey;

import com.tibco.bw.palette.salesforce.rest.login.SalesforceSessionError;
import com.tibco.bw.sharedresource.salesforce.design.axis.SalesforcePaletteConstants;

public class SalesforceSession implements SalesforcePaletteConstants {
	final boolean used = false;
	OauthLogin.SalesforceUser salesforceUser; //help to get session timeout value.
	
	private String sessionId;

	private String instanceUrl;
	private String identityUrl;
	private String jwt; //for JWT 
	/**
	 * Milliseconds since the epoch, compared with System.currentTimeMillis(); while it is 0, the
	 * elapsed time is the whole current epoch time, so the check reports a timeout unless the
	 * limit is larger than that.
	 */
	long lastLogin = 0;
	/**
	 * Starts as a fresh error object rather than null, so getSessionError returns an object even
	 * before any error is set.
	 */
	SalesforceSessionError sessionError = new SalesforceSessionError();
	
	public SalesforceSession() {
	
	}
	public SalesforceSession(String sessionId, String instanceUrl, String identityUrl) {
		this.sessionId = sessionId;
		this.instanceUrl = instanceUrl;
		this.identityUrl = identityUrl;
	}

	/**
	 * Reads the timeout in minutes from salesforceUser, so that field must be set first; for
	 * example, 30 minutes becomes 1,800,000 ms, and the session counts as expired once that many
	 * ms have passed since lastLogin, the boundary included.
	 */
	boolean isSessionTimeout(){
		long curTime = System.currentTimeMillis();
		long sessionTimeout = salesforceUser.getSessionTimeout() * 60 * 1000; //millisecond
		if((curTime - lastLogin) >= sessionTimeout){
			return true;
		}
		return false;
	}
	
	public OauthLogin.SalesforceUser getSalesforceUser() {
		return salesforceUser;
	}
	public void setSalesforceUser(OauthLogin.SalesforceUser salesforceUser) {
		this.salesforceUser = salesforceUser;
	}
	public String getSessionId() {
		return sessionId;
	}
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
	public String getInstanceUrl() {
		return instanceUrl;
	}
	public void setInstanceUrl(String instanceUrl) {
		this.instanceUrl = instanceUrl;
	}
	public String getIdentityUrl() {
		return identityUrl;
	}
	public void setIdentityUrl(String identityUrl) {
		this.identityUrl = identityUrl;
	}
	
	public long getLastLogin() {
		return lastLogin;
	}
	public void setLastLogin(long lastLogin) {
		this.lastLogin = lastLogin;
	}
	public SalesforceSessionError getSessionError() {
		return sessionError;
	}
	public String getJwt() {
		return jwt;
	}
	public void setJwt(String jwt) {
		this.jwt = jwt;
	}
	public void setSessionError(SalesforceSessionError sessionError) {
		this.sessionError = sessionError;
	}
	
	
}
