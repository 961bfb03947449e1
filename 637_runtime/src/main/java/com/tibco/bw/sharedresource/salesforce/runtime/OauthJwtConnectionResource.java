/*
 * Plain holder for the OAuth JWT settings of a Salesforce connection. The factory's setProperties
 * fills it field by field and attaches it to a SalesforceConnectionResource; it does no validation
 * or loading of its own.
 */
package com.tibco.bw.sharedresource.salesforce.runtime;

public class OauthJwtConnectionResource {

	private String clientId;
	private String audience;
	private String subject;
	/**
	 * Despite the name this holds a file path. It is the configured path when that is absolute,
	 * otherwise the path resolved through the bundle or a temp copy, and null when unset or when
	 * resolution failed without OAuth.
	 */
	private String keystoreUrl;
	/**
	 * Holds the password already decrypted by the factory, not the stored form.
	 */
	private String keystorePwd;
	private String keyalias;
	private String keyaliasPwd;
	private int jwtexpiry;
	private String keystoreType;


	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public String getAudience() {
		return audience;
	}
	public void setAudience(String audience) {
		this.audience = audience;
	}


	public String getSubject() {
		return subject;
	}


	public void setSubject(String subject) {
		this.subject = subject;
	}


	public String getKeystoreUrl() {
		return keystoreUrl;
	}


	public void setKeystoreUrl(String keystoreUrl) {
		this.keystoreUrl = keystoreUrl;
	}


	public String getKeystorePwd() {
		return keystorePwd;
	}


	public void setKeystorePwd(String keystorePwd) {
		this.keystorePwd = keystorePwd;
	}


	public String getKeyalias() {
		return keyalias;
	}


	public void setKeyalias(String keyalias) {
		this.keyalias = keyalias;
	}


	public String getKeyaliasPwd() {
		return keyaliasPwd;
	}


	public void setKeyaliasPwd(String keyaliasPwd) {
		this.keyaliasPwd = keyaliasPwd;
	}


	public int getJwtexpiry() {
		return jwtexpiry;
	}


	public void setJwtexpiry(int jwtexpiry) {
		this.jwtexpiry = jwtexpiry;
	}

	public String getKeystoreType() {
		return keystoreType;
	}


	public void setKeystoreType(String keystoreType) {
		this.keystoreType = keystoreType;
	}
}
