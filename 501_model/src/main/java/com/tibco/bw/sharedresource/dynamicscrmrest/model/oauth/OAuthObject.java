/*
 * Holds the result of one token request made by OAuthConnection: the access, refresh and ID tokens
 * with their expiry and start times on success, or an error message on failure. It is a mutable
 * holder whose accessors only store and return values.
 */
package com.tibco.bw.sharedresource.dynamicscrmrest.model.oauth;

import java.util.Date;

public class OAuthObject {
	private String accessToken;
	private String refreshToken;
	private String idToken;
	/**
	 * Stores the caller's StringBuilder itself, so later appends by that caller show here.
	 */
	private StringBuilder errorMsg;
	private Date timeExpire;
	private Date tokenStartTime;
	
	public Date getTimeExpire() {
		return timeExpire;
	}

	public void setTimeExpire(Date timeExpire) {
		this.timeExpire = timeExpire;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}

	public String getIDToken() {
		return idToken;
	}

	public void setIDToken(String idToken) {
		this.idToken = idToken;
	}

	public StringBuilder getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(StringBuilder errorMsg) {
		this.errorMsg = errorMsg;
	}

	public Date getTokenStartTime() {
		return tokenStartTime;
	}

	public void setTokenStartTime(Date tokenStartTime) {
		this.tokenStartTime = tokenStartTime;
	}
}
