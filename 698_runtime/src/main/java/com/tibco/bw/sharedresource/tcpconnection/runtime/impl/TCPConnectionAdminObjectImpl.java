/*
 * Holds the settings of one TCP connection resource as plain fields with getters and setters;
 * nothing is validated or derived. Until set, booleans are false, numbers are 0, and strings and
 * references are null. The two resource references also have unset methods that clear them back to
 * null.
 */
package com.tibco.bw.sharedresource.tcpconnection.runtime.impl;

import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sharedresource.tcpconnection.runtime.TCPConnectionAdminObject;

/**
 * The TCP connection shared resource: the settings that the factory reads from the configuration,
 * and the SSL client and identity resources that the framework binds to it.
 */
public class TCPConnectionAdminObjectImpl implements TCPConnectionAdminObject {

	private String host;
	/**
	 * The port is kept as text here, unlike the int port of the TCPConnection model.
	 */
	private String port;
	private boolean enableConnectionPool;
	private int maxConnections;
	private String whenExhaustedAction;
	private String name;
	private int maxWaitTime;
	private int idleTimeout;
	private boolean useSSL;
	private ResourceReference sslClientResource;
	private ResourceReference identityResource;

	public void setHost(String host) {
		this.host = host;
	}

	public String getHost() {
		return host;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public String getPort() {
		return port;
	}

	public void setEnableConnectionPool(boolean enableConnectionPool) {
		this.enableConnectionPool = enableConnectionPool;
	}

	/**
	 * Reads the flag stored by setEnableConnectionPool; the getter's name is spelled with a
	 * lower-case 'e'.
	 */
	public boolean isenableConnectionPool() {
		return enableConnectionPool;
	}

	public void setMaxConnections(int maxConnections) {
		this.maxConnections = maxConnections;
	}

	public int getMaxConnections() {
		return maxConnections;
	}

	public void setWhenExhaustedAction(String whenExhaustedAction) {
		this.whenExhaustedAction = whenExhaustedAction;
	}

	public String getWhenExhaustedAction() {
		return whenExhaustedAction;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public int getMaxWaitTime() {
		return maxWaitTime;
	}

	public void setMaxWaitTime(int maxWaitTime) {
		this.maxWaitTime = maxWaitTime;
	}

	public int getIdleTimeout() {
		return idleTimeout;
	}

	public void setIdleTimeout(int idleTimeout) {
		this.idleTimeout = idleTimeout;
	}

	public void setUseSSL(boolean useSSL) {
		this.useSSL = useSSL;
	}

	public boolean isUseSSL() {
		return useSSL;
	}

	public void setSSLClientResource(ResourceReference sslClientResource) {
		this.sslClientResource = sslClientResource;
	}

	/**
	 * Returns the reference stored by setSSLClientResource. It is null before any set and after
	 * unsetSSLClientResource.
	 */
	public ResourceReference getSSLClient() {
		return sslClientResource;
	}

	public void unsetSSLClientResource() {
		sslClientResource = null;
	}

	public void setIdentityResource(ResourceReference identityResource) {
		this.identityResource = identityResource;
	}

	public ResourceReference getIdentityResource() {
		return identityResource;
	}

	/**
	 * After this, getIdentityResource returns null until setIdentityResource binds a reference
	 * again.
	 */
	public void unsetIdentityResource() {
		identityResource = null;
	}
}
