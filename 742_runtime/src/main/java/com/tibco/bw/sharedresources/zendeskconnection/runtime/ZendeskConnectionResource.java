/*
 * Holds the Zendesk connection settings as plain mutable strings. The factory registers an empty
 * instance when it builds its descriptor and fills it only in start, so the fields stay null until
 * start runs.
 */
package com.tibco.bw.sharedresources.zendeskconnection.runtime;

public class ZendeskConnectionResource {

	/**
	 * Placeholder for runtime parameters of the Shared Resource
	 */

	private String companyUrl;
	/**
	 * Stored as null when the configured user id is empty.
	 */
	private String userId;
	/**
	 * Decrypted value, set only with a non-empty user id.
	 */
	private String password;
	private String oAuthToken;

	public ZendeskConnectionResource() {
		super();
	}

	/**
	 * Copies field by field, and a null argument throws NullPointerException.
	 */
	public ZendeskConnectionResource(ZendeskConnectionResource zendeskConnectionResource) {
		super();
		this.companyUrl = zendeskConnectionResource.companyUrl;
		this.userId = zendeskConnectionResource.userId;
		this.password = zendeskConnectionResource.password;
		this.oAuthToken = zendeskConnectionResource.oAuthToken;
	}

	public String getCompanyUrl() {
		return companyUrl;
	}

	public void setCompanyUrl(String companyUrl) {
		this.companyUrl = companyUrl;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getoAuthToken() {
		return oAuthToken;
	}

	public void setoAuthToken(String oAuthToken) {
		this.oAuthToken = oAuthToken;
	}
}
