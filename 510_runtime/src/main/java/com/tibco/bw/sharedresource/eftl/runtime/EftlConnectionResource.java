/*
 * Holds the settings of one eFTL connection, read from a shared resource configuration map, and
 * owns the listener that opens and closes that connection. The factory constructs it and calls
 * createEftlConnection straight away, and its stop step later calls disconnectConnection; the
 * listener is handed this object when it is created.
 */
package com.tibco.bw.sharedresource.eftl.runtime;

import com.tibco.bw.sharedresource.eftl.model.eftl.EftlPackage;
import com.tibco.bw.sharedresource.eftl.runtime.listener.EFTLConnectionListener;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLogger;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.util.Map;

public class EftlConnectionResource {

	private String connectionUrl;

	private String authenticationKey;

	private Integer autoReconnectAttempt;

	private Integer autoReconnectMaxDelay;

	private Integer timeout;

	private String clientId;

	SharedResourceLogger logger = null;

	private EFTLConnectionListener connectionListener = null;

	/**
	 * Each setting is looked up by its model attribute name, so a missing key leaves the field
	 * null and a value of another type fails the cast with ClassCastException.
	 */
	EftlConnectionResource(final Map<String, ?> props, SharedResourceLogger logger) {
		this.connectionUrl = (String) props
				.get(EftlPackage.Literals.EFTL_CONNECTION__CONNECTION_URL.getName());
		this.authenticationKey = (String) props
				.get(EftlPackage.Literals.EFTL_CONNECTION__AUTH_KEY.getName());
		this.autoReconnectAttempt = (Integer) props
				.get(EftlPackage.Literals.EFTL_CONNECTION__AUTO_RECONNECT_ATTEMPTS.getName());
		this.autoReconnectMaxDelay = (Integer) props
				.get(EftlPackage.Literals.EFTL_CONNECTION__AUTO_RECONNECT_MAX_DELAY.getName());
		this.timeout = (Integer) props.get(EftlPackage.Literals.EFTL_CONNECTION__TIMEOUT.getName());
		this.clientId = (String) props.get(EftlPackage.Literals.EFTL_CONNECTION__CLIENT_ID.getName());
		this.logger = logger;
	}

	public String getConnectionUrl() {
		return connectionUrl;
	}

	/**
	 * A key with the encryption prefix is decrypted again on every call; if decryption fails, the
	 * stack trace is printed and the stored, still prefixed key is returned.
	 */
	public String getAuthenticationKey() {
		try {
			if (ObfuscationEngine.hasEncryptionPrefix(authenticationKey)) {
				return new String(ObfuscationEngine.decrypt(authenticationKey));
			} 
		} catch (AXSecurityException e) {
			e.printStackTrace();
		}
		return authenticationKey;
	}

	public Integer getAutoReconnectAttempt() {
		return this.autoReconnectAttempt;
	}

	public EFTLConnectionListener getConnectionListener() {
		return connectionListener;
	}

	public Integer getAutoReconnectMaxDelay() {
		return this.autoReconnectMaxDelay;
	}

	public Integer getTimeout() {
		return this.timeout;
	}


	/**
	 * Replaces any earlier listener, so after a second call only the newest one is reachable from
	 * disconnectConnection; errors from createConnection reach the caller.
	 */
	public void createEftlConnection()throws Exception {
			connectionListener = new EFTLConnectionListener(this);
			connectionListener.createConnection();
	}


	public String getClientId() {
		return this.clientId;
	}
	
	public void disconnectConnection() {
		if(connectionListener.getConnection()!=null) {
			// The explicit stop flag is set before disconnect is called, so it is already in place
			// while the disconnect runs.
			connectionListener.setExplicitStop(true);
			connectionListener.getConnection().disconnect();
			{
				// An interrupt cuts the pause short and is swallowed, so the method still returns
				// normally.
				try {
					// give the disconnect a moment to complete
					Thread.sleep(500);
				} catch (InterruptedException e) {
				}
			}
		}
	}
	
	public SharedResourceLogger getLogger() {
		return logger;
	}
	public void setLogger(SharedResourceLogger logger) {
		this.logger = logger;
	}
}
