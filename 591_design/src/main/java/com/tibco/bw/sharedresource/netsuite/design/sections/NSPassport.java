package com.tibco.bw.sharedresource.netsuite.design.sections;

import com.tibco.bw.palette.netsuite.runtime.axis14.AuthType;
import com.tibco.bw.palette.netsuite.model.common.NSVersion;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.io.Serializable;

/**
 * Properties of a login-attempt's outcome.
 */
public class NSPassport implements Serializable {

	private String email; // The email address specified when creating the session
	private String account; // The account number originally assigned to your organization by Oracle NetSuite
	private String password; // The password specified when creating the session
	private String role; // The role ID specified when creating the session.

	private int timeout = 1200;// timeout count from application level, default
								// timeout is 20mintues.
	private String endpointURL;// The NetSuite endpoint URL
    
    /**
     * Stays CREDENTIALS until setAuthType is called.
     */
    private AuthType authType = AuthType.CREDENTIALS;
    private String applicataionId; //applicataionId for AuthType#ToKen
	private String consumerKey;
	private String consumerSecret;
	private String tokenKey;
	private String tokenSecret;
	
	private NSVersion version;
	private int sessionNum;//number of sessions current user hold

	private static final long serialVersionUID = 4887613039092058535L;
	
	public int getSessionNum() {
		return sessionNum;
	}

	public void setSessionNum(int sessionNum) {
		this.sessionNum = sessionNum;
	}

	

	public NSVersion getVersion() {
		return version;
	}

	public void setVersion(NSVersion version) {
		this.version = version;
	}

	
	

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		// Goes through pickRoleValue, so a null role is stored as an empty string.
		this.role = pickRoleValue(role);
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
	
	/**
	 * The raw value is assigned first. If decrypt throws, the field keeps that raw value, and the
	 * error surfaces as a RuntimeException after the stack trace is printed.
	 */
	public void setPasswordEncrypted(String password) {
		this.password = password;
		try {
			this.password = String.valueOf(ObfuscationEngine.decrypt(password));
		} catch (AXSecurityException e) {
			e.printStackTrace();
			throw new RuntimeException (e);
		}
	}

	@Override
	public String toString() {
		// Password, consumer secret and token secret are left out, and null fields print as
		// "null".
		return getEmail() + " " + getAccount() + " " + getRole() + " "
				+ applicataionId+ " " + getAuthType()+ " "+getTokenKey() + " " +getConsumerKey();
	}

	@Override
	public int hashCode() {
		// The hash comes from a joined string of the identity fields. Null fields append as
		// "null". Endpoint URL, timeout, version, session count and both secrets do not affect it.
		StringBuffer sb = new StringBuffer().append(email).append(" ")
				.append(account).append("@").append(password)
				.append(" ").append(role).append(" ").append(applicataionId)
				.append(" ").append(getAuthType())
				.append(" ").append(getTokenKey()).append(" ").append(getConsumerKey()).append(" ").append(applicataionId);
		return sb.toString().hashCode();
	}

	public String getEndpointURL() {
		return endpointURL;
	}

	public void setEndpointURL(String endpointURL) {
		this.endpointURL = endpointURL;
	}

	public int getTimeout() {
		return timeout;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	/**
	 * A null argument leaves the timeout unchanged. Text that does not parse, such as "abc" or "
	 * 600" with a space, is swallowed and the previous value stays. "600" sets 600.
	 */
	public void setTimeout(String timeout) {
		if(null != timeout){
			try{
				this.timeout =  new Integer(timeout);
			}
			catch(Throwable e){
				
			}
		}
		
	}
	
	/**
	 * Keeps what follows the first " -- ", skipping its 4 characters, then trims. For example
	 * "Admin -- 3" becomes "3", and text without the separator is only trimmed.
	 */
	private String pickRoleValue(String loginRole) {
		if (loginRole == null) {
			return "";
		}
		if (loginRole.indexOf(" -- ") != -1) {
			loginRole = loginRole.substring(loginRole.indexOf(" -- ") + 4);
		}
		return loginRole.trim();
	}
	
	
	public AuthType getAuthType() {
		return authType;
	}

	public void setAuthType(AuthType authType) {
		this.authType = authType;
	}

	

	/**
	 * Each key, secret and id setter trims its argument and stores null unchanged.
	 */
	public void setConsumerKey(String consumerKey) {
		if(null!=consumerKey){
			consumerKey = consumerKey.trim();
		}
		this.consumerKey = consumerKey;
	}
	
	public String getConsumerSecret() {
		return consumerSecret;
	}

	public void setConsumerSecret(String consumerSecret) {
		if(null!=consumerSecret){
			consumerSecret = consumerSecret.trim();
		}
		this.consumerSecret = consumerSecret;
	}

	public String getTokenKey() {
		return tokenKey;
	}

	public void setTokenKey(String tokenKey) {
		if(null!=tokenKey){
			tokenKey = tokenKey.trim();
		}
		this.tokenKey = tokenKey;
	}

	public String getTokenSecret() {
		return tokenSecret;
	}

	public void setTokenSecret(String tokenSecret) {
		if(null!=tokenSecret){
			tokenSecret = tokenSecret.trim();
		}
		this.tokenSecret = tokenSecret;
	}
	
	public String getConsumerKey() {
		return consumerKey;
	}

	public String getApplicataionId() {
		return applicataionId;
	}

	public void setApplicataionId(String applicataionId) {
		if(null!=applicataionId){
			applicataionId = applicataionId.trim();
		}
		this.applicataionId = applicataionId;
	}
}
