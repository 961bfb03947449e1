package com.tibco.bw.palette.marketorest.runtime.restclient.impl;

import com.tibco.bw.sharedresource.httpproxy.model.httpproxy.HttpProxyConfiguration;
import com.tibco.bw.sharedresource.marketorest.runtime.MarketoRestResource;

/**
 * The HTTP settings of a Marketo connection that the REST client applies to each request: the
 * proxy (host, port and its user), and how often a failed request is sent again.
 */
public class HttpConfigurationParam {

	private String proxyHost;
	private int proxyPort;
	private String userName;
	private String password;
	private int retryCount;

	public HttpConfigurationParam(MarketoRestResource connection) {
		if (connection == null) {
			return;
		}
		retryCount = connection.getRetryCount();
		HttpProxyConfiguration proxy = connection.getProxyConfiguration();
		if (proxy != null) {
			proxyHost = proxy.getProxyHost();
			proxyPort = proxy.getProxyPort();
			if (proxy.getProxyAuthentication() != null) {
				userName = proxy.getProxyAuthentication().getIdentityUsername();
				password = proxy.getProxyAuthentication().getIdentityPassword();
			}
		}
	}

	public String getProxyHost() {
		return proxyHost;
	}

	public int getProxyPort() {
		return proxyPort;
	}

	public String getUserName() {
		return userName;
	}

	public String getPassword() {
		return password;
	}

	public int getRetryCount() {
		return retryCount;
	}
}
