/*
 * Filled by AmqpConfigurationModelCreator from the resource's property map and read back through
 * the getters; a plain mutable bean with no validation, so an unset string stays null, an unset
 * number 0 and an unset flag false, as the creator leaves them.
 */
package com.tibco.bw.sharedresource.amqp.runtime.model;

/**
 * The broker type and, for each client, the broker's address, virtual host, sign-in and recovery settings:
 * the RabbitMQ (0-9-1) fields and the Qpid (1-0) fields are kept apart, as the resource's model keeps them.
 */
public class AmqpBasicConfiguration {

	private String brokerType;
	private String connectionUrl;
	private String host;
	/**
	 * Filled from the 'Virtualhost' key, whose capital V differs from this field's spelling.
	 */
	private String virtualHost;
	private String userName;
	/**
	 * Holds the password after the creator's decryption step, not its stored form; the Qpid
	 * password below is handled the same way.
	 */
	private String passWord;
	/**
	 * Timeout, recovery interval and retry numbers carry no unit here; the creator copies them
	 * from the properties without conversion.
	 */
	private int connectionTimeout;
	private boolean automaticRecovery;
	private int networkRecoveryInterval;
	/**
	 * The Qpid fields come from keys ending in 'Qpid', 'hostQpid' for this one.
	 */
	private String hostPortQpid;
	private String virtualHostQpid;
	private String usernameQpid;
	private String passwordQpid;
	private int connectionTimeoutQpid;
	private boolean automaticRecoveryQpid;
	/**
	 * Filled from the 'retryIntervalTime' key.
	 */
	private int retryInterval;
	/**
	 * Filled from the 'reconnectionTryTimes' key; 0 when that key is absent or blank.
	 */
	private int retryTotalAttempts;

	public String getBrokerType() {
		return brokerType;
	}

	public void setBrokerType(String brokerType) {
		this.brokerType = brokerType;
	}

	public String getConnectionUrl() {
		return connectionUrl;
	}

	public void setConnectionUrl(String connectionUrl) {
		this.connectionUrl = connectionUrl;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getVirtualHost() {
		return virtualHost;
	}

	public void setVirtualHost(String virtualHost) {
		this.virtualHost = virtualHost;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * Returns the value as decrypted by the creator.
	 */
	public String getPassWord() {
		return passWord;
	}

	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}

	public int getConnectionTimeout() {
		return connectionTimeout;
	}

	/**
	 * No range check: zero or negative values are stored as given.
	 */
	public void setConnectionTimeout(int connectionTimeout) {
		this.connectionTimeout = connectionTimeout;
	}

	/**
	 * False when the 'automaticRecovery' key is missing or holds anything but 'true' text in any
	 * case.
	 */
	public boolean isAutomaticRecovery() {
		return automaticRecovery;
	}

	public void setAutomaticRecovery(boolean automaticRecovery) {
		this.automaticRecovery = automaticRecovery;
	}

	public int getNetworkRecoveryInterval() {
		return networkRecoveryInterval;
	}

	public void setNetworkRecoveryInterval(int networkRecoveryInterval) {
		this.networkRecoveryInterval = networkRecoveryInterval;
	}

	public String getHostPortQpid() {
		return hostPortQpid;
	}

	public void setHostPortQpid(String hostPortQpid) {
		this.hostPortQpid = hostPortQpid;
	}

	public String getVirtualHostQpid() {
		return virtualHostQpid;
	}

	public void setVirtualHostQpid(String virtualHostQpid) {
		this.virtualHostQpid = virtualHostQpid;
	}

	public String getUsernameQpid() {
		return usernameQpid;
	}

	public void setUsernameQpid(String usernameQpid) {
		this.usernameQpid = usernameQpid;
	}

	public String getPasswordQpid() {
		return passwordQpid;
	}

	public void setPasswordQpid(String passwordQpid) {
		this.passwordQpid = passwordQpid;
	}

	public int getConnectionTimeoutQpid() {
		return connectionTimeoutQpid;
	}

	public void setConnectionTimeoutQpid(int connectionTimeoutQpid) {
		this.connectionTimeoutQpid = connectionTimeoutQpid;
	}

	public boolean isAutomaticRecoveryQpid() {
		return automaticRecoveryQpid;
	}

	public void setAutomaticRecoveryQpid(boolean automaticRecoveryQpid) {
		this.automaticRecoveryQpid = automaticRecoveryQpid;
	}

	public int getRetryInterval() {
		return retryInterval;
	}

	public void setRetryInterval(int retryInterval) {
		this.retryInterval = retryInterval;
	}

	public int getRetryTotalAttempts() {
		return retryTotalAttempts;
	}

	public void setRetryTotalAttempts(int retryTotalAttempts) {
		this.retryTotalAttempts = retryTotalAttempts;
	}
}
