/*
 * Holds the settings of an SMPP connection together with the runtime objects built from them: the
 * session pool, the message receiver and the logger. Values are only stored and returned, with no
 * checks. ShortMessageReceiver reads the pool, the logger and the long-message storage size from
 * here.
 */
package com.tibco.bw.sharedresource.smpp.runtime;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLogger;
import com.tibco.bw.sharedresource.smpp.runtime.core.SmppConnectionPool;

public class SmppConnectionResource {

	/**
	 * Boxed settings stay null until set, and the int settings default to 0.
	 */
	private Integer connectionPoolSize;
	private Integer port;
	private String defaultEncoding;
	private String host;
	private String systemType;
	private Boolean ssl;
	private String password;
	private String id;
	private Integer reconnectInterval;
	private Integer connectionTimeout;
	private Boolean reconnect;
	private String bindType;
	private String addressRange;
	private Integer transactionTimer;
	private Integer enquireLinkTimer;
	private String systemId;
	/**
	 * In kilobytes; the receiver multiplies it by 1024 to get its byte cap, and 0 or less means no
	 * cap.
	 */
	private int longMsgStorage;
	private int tlvMaxPayloadSize;
	private int maxBodySize;

	public int getMaxBodySize() {
		return maxBodySize;
	}

	public void setDefaultEncoding(String defaultEncoding) {
		this.defaultEncoding = defaultEncoding;
	}

	public void setTlvMaxPayloadSize(int tlvMaxPayloadSize) {
		this.tlvMaxPayloadSize = tlvMaxPayloadSize;
	}

	/**
	 * The receiver fetches it on each use rather than keeping a copy, so a replaced logger applies
	 * to later messages.
	 */
	private SharedResourceLogger logger;

	/**
	 * The receiver's start and stop dereference it on each call, so it has to be set before either
	 * runs.
	 */
	private SmppConnectionPool pool;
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

	public void setLongMsgStorage(int longMsgStorage) {
		this.longMsgStorage = longMsgStorage;
	}

	public void setLogger(SharedResourceLogger logger) {
		this.logger = logger;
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

	public String getDefaultEncoding() {
		return defaultEncoding;
	}

	public void setPool(SmppConnectionPool pool) {
		this.pool = pool;
	}

	public void setReceiver(ShortMessageReceiver receiver) {
		this.receiver = receiver;
	}

	/**
	 * Returns null until setReceiver has been called.
	 */
	public ShortMessageReceiver getReceiver() {
		return receiver;
	}

	/**
	 * Read once when a ShortMessageReceiver is constructed, so a later change does not reach an
	 * existing receiver's cap.
	 */
	public int getLongMsgStorage() {
		return longMsgStorage;
	}

	public SharedResourceLogger getLogger() {
		return logger;
	}

	public int getTlvMaxPayloadSize() {
		return tlvMaxPayloadSize;
	}

	public void setMaxBodySize(int maxSize) {
		this.maxBodySize = maxSize;
	}

}
