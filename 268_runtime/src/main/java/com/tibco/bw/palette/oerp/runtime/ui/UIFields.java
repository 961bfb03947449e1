/*
 * Sixteen string settings, all starting null, each written only through its own setter. Every
 * setter stores its argument as given, with no trimming or check, so a null or empty value stays
 * null or empty.
 */
package com.tibco.bw.palette.oerp.runtime.ui;

/**
 * The connection and operation settings that ReadUI.readUIFields collects from the shared resource
 * and the activity configuration.
 */
public class UIFields {

	/**
	 * Stored as given; nothing in this class compares it with the other fields or decides which
	 * credentials apply.
	 */
	private String authenticationType;
	/**
	 * The user name, password and scope are separate fields, so a caller fills only the ones its
	 * authentication type uses.
	 */
	private String userName;
	private String password;
	private String scope;
	private String keyAliasName;
	private String keystoreUrl;
	private String oAuthurl;
	private String secretId;
	private String keystorePassword;
	private String clientId;
	private String url;
	/**
	 * The service and operation fields are independent of the connection fields above; setting one
	 * group leaves the other untouched.
	 */
	private String serviceNode;
	private String service;
	private String serviceDisplayName;
	private String operation;
	private String httpMethod;

	public void setAuthenticationType(String authenticationType) {
		this.authenticationType = authenticationType;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public void setKeyAliasName(String keyAliasName) {
		this.keyAliasName = keyAliasName;
	}

	public void setKeystoreUrl(String keystoreUrl) {
		this.keystoreUrl = keystoreUrl;
	}

	/**
	 * The lower-case o after set follows the field name oAuthurl, so callers must use this exact
	 * spelling.
	 */
	public void setoAuthurl(String oAuthurl) {
		this.oAuthurl = oAuthurl;
	}

	public void setSecretId(String secretId) {
		this.secretId = secretId;
	}

	public void setKeystorePassword(String keystorePassword) {
		this.keystorePassword = keystorePassword;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setServiceNode(String serviceNode) {
		this.serviceNode = serviceNode;
	}

	public void setService(String service) {
		this.service = service;
	}

	public void setServiceDisplayName(String serviceDisplayName) {
		this.serviceDisplayName = serviceDisplayName;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	public void setHttpMethod(String httpMethod) {
		this.httpMethod = httpMethod;
	}
}
