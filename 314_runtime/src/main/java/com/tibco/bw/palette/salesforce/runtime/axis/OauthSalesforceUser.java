/*
 * Carries the JWT bearer settings of one subject and client id pair, plus that pair's cached
 * session. OauthLogin copies every setting from the connection resource on each getSession call,
 * signs tokens from these values and attaches the session after the first successful login.
 */
package com.tibco.bw.palette.salesforce.runtime.axis;

public class OauthSalesforceUser {
	/**
	 * Strings start empty rather than null, so the getters return empty text until a setter stores
	 * another value.
	 */
	private String clientId = "";
	private String audience = "";
	private String subject = "";

	/**
	 * Defaults mirror OauthLogin's constants. upsertUser overwrites both from the connection.
	 */
	private int jwtExpiry = OauthLogin.DEFAULT_JWT_TIMEOUT;
	private int sessionTimeout = OauthLogin.DEFAULT_SESSION_TIMEOUT;

	private String keystoreUrl = "";
	private String keystorePwd = "";
	private String keyalias = "";
	private String keypwd = "";
	private String keytype = "";

	/**
	 * Package-private so OauthLogin reads and sets it directly. Stays null until OauthLogin's
	 * first successful login or a setSession call.
	 */
	OauthSFSession session;

	public String getClientId() {
		return this.clientId;
	}

	public String getAudience() {
		return this.audience;
	}

	public String getSubject() {
		return this.subject;
	}

	public String getKeystoreUrl() {
		return this.keystoreUrl;
	}

	public String getKeystorePwd() {
		return this.keystorePwd;
	}

	public String getKeyalias() {
		return this.keyalias;
	}

	public String getKeypwd() {
		return this.keypwd;
	}

	public OauthSFSession getSession() {
		return this.session;
	}

	public void setSession(OauthSFSession session) {
		this.session = session;
	}

	@Override
	public boolean equals(final Object obj) {
		// Two users are equal when client id, audience and subject all match. An argument of
		// another type throws at the cast, and null throws at the first getter, instead of
		// returning false.
		final OauthSalesforceUser aUser = (OauthSalesforceUser) obj;

		if (getClientId().equals(aUser.getClientId()) && getAudience().equals(aUser.getAudience())
				&& getSubject().equals(aUser.getSubject())) {
			return true;
		}
		return false;
	}

	public String getKeytype() {
		return keytype;
	}
	
	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public void setAudience(String audience) {
		this.audience = audience;
	}

	public void setKeystoreUrl(String keystoreUrl) {
		this.keystoreUrl = keystoreUrl;
	}

	public void setKeystorePwd(String keystorePwd) {
		this.keystorePwd = keystorePwd;
	}

	public void setKeyalias(String keyalias) {
		this.keyalias = keyalias;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setKeypwd(String keypwd) {
		this.keypwd = keypwd;
	}

	public void setKeytype(String keytype) {
		this.keytype = keytype;
	}

	public int getJwtExpiry() {
		return jwtExpiry;
	}

	public void setJwtExpiry(int jwtExpiry) {
		this.jwtExpiry = jwtExpiry;
	}

	public int getSessionTimeout() {
		return sessionTimeout;
	}

	public void setSessionTimeout(int sessionTimeout) {
		this.sessionTimeout = sessionTimeout;
	}
	
}
