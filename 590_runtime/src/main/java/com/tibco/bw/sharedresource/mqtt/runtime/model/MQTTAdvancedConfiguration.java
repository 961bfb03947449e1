/*
 * Holds the advanced connection options of an MQTT shared resource: server URLs, SSL and
 * authentication flags, clean-session, high-availability, last-will and persistence switches, plus
 * the nested security and last-will settings. It is a plain mutable bean with no checks of its
 * own. MQTTConfigurationModelCreator fills it from the resource properties, and MQTTConfiguration
 * carries it next to the basic settings.
 */
package com.tibco.bw.sharedresource.mqtt.runtime.model;

public class MQTTAdvancedConfiguration {

	/**
	 * The setter stores the caller's array itself, so later changes to that array show through
	 * getServerURLs.
	 */
	private String[] serverURLs; 

	private boolean isUsedSSL;

	private boolean isAuthentication;

	/**
	 * This field is public, unlike most fields here, so it can be read or written directly as well
	 * as through its accessors.
	 */
	public boolean shouldCleanSession;

	/**
	 * MQTTConfigurationModelCreator always sets this to false, whatever the properties hold.
	 */
	public boolean enableHighAvailability;

	private boolean enableLWT;

	/**
	 * This is null when MQTTConfigurationModelCreator builds the object with enableLWT off, so
	 * callers must check enableLWT or null before using it.
	 */
	private MQTTLWTConfiguration mqttLWTConfiguration;

	/**
	 * The model creator sets this only when authentication or SSL is on, and then as an empty
	 * object with no references. Otherwise it stays null.
	 */
	private MQTTSecurityConfiguration mqttSecurityConfiguration;
	
	private boolean enablePersistence;

	public String[] getServerURLs() {
		return serverURLs;
	}

	public void setServerURLs(String[] serverURLs) {
		this.serverURLs = serverURLs;
	}


	public boolean isUsedSSL() {
		return isUsedSSL;
	}

	public void setUsedSSL(boolean isUsedSSL) {
		this.isUsedSSL = isUsedSSL;
	}


	public boolean isAuthentication() {
		return isAuthentication;
	}

	public void setAuthentication(boolean isAuthentication) {
		this.isAuthentication = isAuthentication;
	}
	public MQTTSecurityConfiguration getMqttSecurityConfiguration() {
		return mqttSecurityConfiguration;
	}

	public void setMqttSecurityConfiguration(MQTTSecurityConfiguration mqttSecurityConfiguration) {
		this.mqttSecurityConfiguration = mqttSecurityConfiguration;
	}

	/**
	 * @return the shouldCleanSession
	 */
	public boolean isShouldCleanSession() {
		return shouldCleanSession;
	}

	/**
	 * @param shouldCleanSession the shouldCleanSession to set
	 */
	public void setShouldCleanSession(boolean shouldCleanSession) {
		this.shouldCleanSession = shouldCleanSession;
	}

	/**
	 * @return the enableHighAvailability
	 */
	public boolean isEnableHighAvailability() {
		return enableHighAvailability;
	}

	/**
	 * @param enableHighAvailability the enableHighAvailability to set
	 */
	public void setEnableHighAvailability(boolean enableHighAvailability) {
		this.enableHighAvailability = enableHighAvailability;
	}

	/**
	 * @return the enableLWT
	 */
	public boolean isEnableLWT() {
		return enableLWT;
	}

	/**
	 * @param enableLWT the enableLWT to set
	 */
	public void setEnableLWT(boolean enableLWT) {
		this.enableLWT = enableLWT;
	}

	/**
	 * @return the mqttLWTConfiguration
	 */
	public MQTTLWTConfiguration getMqttLWTConfiguration() {
		return mqttLWTConfiguration;
	}

	/**
	 * @param mqttLWTConfiguration the mqttLWTConfiguration to set
	 */
	public void setMqttLWTConfiguration(MQTTLWTConfiguration mqttLWTConfiguration) {
		this.mqttLWTConfiguration = mqttLWTConfiguration;
	}
	
	public boolean isEnablePersistence() {
		return enablePersistence;
	}
	
	public void setEnablePersistence(boolean enablePersistence) {
		this.enablePersistence = enablePersistence;
	}
}
