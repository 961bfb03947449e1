package com.tibco.bw.sharedresource.marketorest.util;

/**
 * The HTTP proxy that the connection's design-time calls go through (none when its host is
 * empty), and how often a failed call is tried again.
 */
public class MarketoHttpProxy {

	private String proxyHost;
	private int proxyPort;
	private String username;
	private String password;
	private int retryCount;

	public MarketoHttpProxy() {
	}

	public MarketoHttpProxy(String proxyHost, int proxyPort, String username, String password) {
		this.proxyHost = proxyHost;
		this.proxyPort = proxyPort;
		this.username = username;
		this.password = password;
	}

	public String getProxyHost() {
		return proxyHost;
	}

	public int getProxyPort() {
		return proxyPort;
	}

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}

	public int getRetryCount() {
		return retryCount;
	}

	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}
}
