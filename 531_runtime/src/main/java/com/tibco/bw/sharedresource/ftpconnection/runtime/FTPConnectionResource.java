/*
 * Holds the mutable settings of one FTP connection and the SSL client reference bound to it, read
 * and written through plain getters and setters. The copy constructor lets a caller change a copy
 * without touching the source, and the binding methods manage the one reference field.
 */
package com.tibco.bw.sharedresource.ftpconnection.runtime;

import com.tibco.bw.sharedresource.runtime.ResourceReference;

/**
 * The settings of an FTP connection shared resource, and the SSL client resource bound to it.
 */
public class FTPConnectionResource {

	/**
	 * Until a setter runs, each field keeps its Java default: null for strings, 0 for the ports
	 * and the timeout, and false for the two flags.
	 */
	private String host;
	private int port;
	private String userName;
	private String password;
	private String mode;
	private boolean firewall;
	private String proxyHost;
	private int proxyPort;
	private String proxyUserName;
	private String proxyPassword;
	private String remoteFileNameEncoding;
	private int timeout;
	private boolean useSSL;
	/**
	 * Only bindSSLResource and unbindSSLResource change this field, and it is null whenever
	 * nothing is bound.
	 */
	private ResourceReference sslClient;

	public FTPConnectionResource() {
	}

	/**
	 * A copy of other's settings, so an activity can override some for one call.
	 */
	public FTPConnectionResource(FTPConnectionResource other) {
		// The copy is shallow: strings and the SSL reference are shared, but each setter on the
		// copy replaces only the copy's own field. A null other throws NullPointerException here.
		this.host = other.host;
		this.port = other.port;
		this.userName = other.userName;
		this.password = other.password;
		this.mode = other.mode;
		this.firewall = other.firewall;
		this.proxyHost = other.proxyHost;
		this.proxyPort = other.proxyPort;
		this.proxyUserName = other.proxyUserName;
		this.proxyPassword = other.proxyPassword;
		this.remoteFileNameEncoding = other.remoteFileNameEncoding;
		this.timeout = other.timeout;
		this.useSSL = other.useSSL;
		this.sslClient = other.sslClient;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public boolean isFirewall() {
		return firewall;
	}

	public void setFirewall(boolean firewall) {
		this.firewall = firewall;
	}

	public String getProxyHost() {
		return proxyHost;
	}

	public void setProxyHost(String proxyHost) {
		this.proxyHost = proxyHost;
	}

	public int getProxyPort() {
		return proxyPort;
	}

	public void setProxyPort(int proxyPort) {
		this.proxyPort = proxyPort;
	}

	public String getProxyUserName() {
		return proxyUserName;
	}

	public void setProxyUserName(String proxyUserName) {
		this.proxyUserName = proxyUserName;
	}

	public String getProxyPassword() {
		return proxyPassword;
	}

	public void setProxyPassword(String proxyPassword) {
		this.proxyPassword = proxyPassword;
	}

	public String getRemoteFileNameEncoding() {
		return remoteFileNameEncoding;
	}

	public void setRemoteFileNameEncoding(String remoteFileNameEncoding) {
		this.remoteFileNameEncoding = remoteFileNameEncoding;
	}

	public int getTimeout() {
		return timeout;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public boolean isUseSSL() {
		return useSSL;
	}

	public void setUseSSL(boolean useSSL) {
		this.useSSL = useSSL;
	}

	public ResourceReference getSSLClient() {
		return sslClient;
	}

	public void bindSSLResource(ResourceReference sslClient) {
		this.sslClient = sslClient;
	}

	/**
	 * The binding is cleared whatever reference is passed, even one that differs from the bound
	 * reference.
	 */
	public void unbindSSLResource(ResourceReference sslClient) {
		this.sslClient = null;
	}
}
