package com.tibco.bw.sharedresource.marketorest.runtime;

import com.tibco.bw.sharedresource.httpproxy.model.httpproxy.HttpProxyConfiguration;

/**
 * The runtime Marketo REST connection that the activities are given: the REST endpoint and the
 * identity service of the Marketo instance, the client id and secret that sign in, the retries of a
 * failed request, and an optional HTTP proxy. The shared resource's id keys the cached token.
 */
public class MarketoRestResource {

	private String srID;
	private String RESTEndpoint;
	private String identityURL;
	private String clientId;
	private String clientSecret;
	private int retryCount;
	private int retryInterval;
	private HttpProxyConfiguration proxyConfiguration;

	public String getSrID() {
		return srID;
	}

	public void setSrID(String srID) {
		this.srID = srID;
	}

	public String getRESTEndpoint() {
		return RESTEndpoint;
	}

	public void setRESTEndpoint(String RESTEndpoint) {
		this.RESTEndpoint = RESTEndpoint;
	}

	public String getIdentityURL() {
		return identityURL;
	}

	public void setIdentityURL(String identityURL) {
		this.identityURL = identityURL;
	}

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public String getClientSecret() {
		return clientSecret;
	}

	public void setClientSecret(String clientSecret) {
		this.clientSecret = clientSecret;
	}

	public int getRetryCount() {
		return retryCount;
	}

	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	public int getRetryInterval() {
		return retryInterval;
	}

	public void setRetryInterval(int retryInterval) {
		this.retryInterval = retryInterval;
	}

	public HttpProxyConfiguration getProxyConfiguration() {
		return proxyConfiguration;
	}

	public void setProxyConfiguration(HttpProxyConfiguration proxyConfiguration) {
		this.proxyConfiguration = proxyConfiguration;
	}
}
