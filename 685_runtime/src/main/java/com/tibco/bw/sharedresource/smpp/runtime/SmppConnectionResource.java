/*
 * Holds one SMPP connection's settings, copied in by the factory from the shared-resource
 * configuration, together with the session pool and the message receiver. The fields are boxed
 * types, so a configuration key that is not set stays null rather than becoming zero or false. The
 * pool and receiver are not filled from configuration; the factory's start step stores them later,
 * so both are null until then, and the receiver stays null for a transmitter bind.
 */
package com.tibco.bw.sharedresource.smpp.runtime;

import com.tibco.bw.sharedresource.smpp.runtime.core.SmppConnectionPool;

/**
 * This is the configured shared resource for a SMPP connection. Each SMPP
 * connection has a pool of active connections associated with it.
 */
public class SmppConnectionResource {

	/**
	 * Becomes the pool's maximum total at start, and the receiver borrows that many sessions at
	 * once; a value below 1 makes start fail.
	 */
	private Integer connectionPoolSize;
	private Integer port;
	private String host;
	private String systemType;
	private Boolean ssl;
	/**
	 * Holds the decrypted value, because populateResource stores the result of
	 * getDecryptedPasswordValue rather than the configured text.
	 */
	private String password;
	/**
	 * populateResource sets this from the "id" key and then overwrites it with the resource's
	 * ".name", so the name is what getId returns.
	 */
	private String id;
	private Integer reconnectInterval;
	private Integer connectionTimeout;
	private Boolean reconnect;
	/**
	 * Kept as text; start converts it with ConfigurationHelper.toBindType and creates no receiver
	 * when it maps to BIND_TX.
	 */
	private String bindType;
	private String addressRange;
	private Integer transactionTimer;
	private Integer enquireLinkTimer;
	private String systemId;
	private String defaultEncoding;
	/**
	 * Built in the factory's start step from the pool size and closed in its stop step.
	 */
	private SmppConnectionPool pool;
	
	public String getDefaultEncoding() {
		return defaultEncoding;
	}

	public void setDefaultEncoding(String defaultEncoding) {
		this.defaultEncoding = defaultEncoding;
	}

	/**
	 * This is the receiver that listens to the SMPP Messages.
	 */
	private ShortMessageReceiver receiver = null;

	public void setConnectionPoolSize(Integer connectionPoolSize) {
		this.connectionPoolSize = connectionPoolSize;
	}

	public void setPort(Integer port) {
		this.port = port;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public void setSystemType(String systemType) {
		this.systemType = systemType;
	}

	public void setSsl(Boolean ssl) {
		this.ssl = ssl;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setReconnectInterval(Integer reconnectInterval) {
		this.reconnectInterval = reconnectInterval;
	}

	public void setConnectionTimeout(Integer connectionTimeout) {
		this.connectionTimeout = connectionTimeout;
	}

	public void setReconnect(Boolean reconnect) {
		this.reconnect = reconnect;
	}

	public void setBindType(String bindType) {
		this.bindType = bindType;
	}

	public void setAddressRange(String addressRange) {
		this.addressRange = addressRange;
	}

	public void setTransactionTimer(Integer transactionTimer) {
		this.transactionTimer = transactionTimer;
	}

	public void setEnquireLinkTimer(Integer enquireLinkTimer) {
		this.enquireLinkTimer = enquireLinkTimer;
	}

	public void setSystemId(String systemId) {
		this.systemId = systemId;
	}

	public Integer getConnectionPoolSize() {
		return connectionPoolSize;
	}

	public Integer getPort() {
		return port;
	}

	public String getHost() {
		return host;
	}

	public String getSystemType() {
		return systemType;
	}

	public Boolean getSsl() {
		return ssl;
	}

	public String getPassword() {
		return password;
	}

	public String getId() {
		return id;
	}

	public Integer getReconnectInterval() {
		return reconnectInterval;
	}

	public Integer getConnectionTimeout() {
		return connectionTimeout;
	}

	public Boolean getReconnect() {
		return reconnect;
	}

	public String getBindType() {
		return bindType;
	}

	public String getAddressRange() {
		return addressRange;
	}

	public Integer getTransactionTimer() {
		return transactionTimer;
	}

	public Integer getEnquireLinkTimer() {
		return enquireLinkTimer;
	}

	public String getSystemId() {
		return systemId;
	}

	public SmppConnectionPool getPool() {
		return pool;
	}

	public void setPool(SmppConnectionPool pool) {
		this.pool = pool;
	}
	
	/**
	 * Set by the factory's start step before the receiver opens its sessions.
	 */
	public void setReceiver(ShortMessageReceiver receiver) {
		this.receiver = receiver;
	}
	
	public ShortMessageReceiver getReceiver() {
		return this.receiver;
	}
}
