/*
 * Supplies DAOHelper's connection settings from an OEBS connection shared resource, reading each
 * value at the moment DAOHelper asks for it. Both password getters pass their value through
 * decrypt, so prefixed encrypted values are decrypted and others are returned unchanged.
 */
package com.tibco.bw.palette.oebs.runtime.utils;

import com.tibco.bw.sharedresource.oebs.runtime.OEBSConnectionResource;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

public class DAOHelperInRuntime extends DAOHelper {

	/**
	 * Every getter reads this field, so it must be non-null before any getDao call.
	 */
	OEBSConnectionResource sharedResource;

	/**
	 * Leaves DAOHelper's log helper null, and that null is what reaches the pool manager.
	 */
	public DAOHelperInRuntime(OEBSConnectionResource sharedResource) {
		this.sharedResource = sharedResource;
	}
	
	public DAOHelperInRuntime(OEBSConnectionResource sharedResource,OracleEBSLogUtil logutil) {
		super(logutil);
		this.sharedResource = sharedResource;
	}

	@Override
	protected String getPluginPassword() throws AXSecurityException {
		String pluginPassword = sharedResource.getPluginUserPassword();
		return decrypt(pluginPassword);
		
	}

	@Override
	protected String getPluginUerName() {
		String pluginUser = sharedResource.getPluginUserName();
		return pluginUser;
	}

	@Override
	protected String getAppsPassword() throws AXSecurityException {
		String appsPassword = sharedResource.getAPPSUserPassword();
		return decrypt(appsPassword);
	}

	@Override
	protected String getAppsUser() {
		String appsuser = sharedResource.getAPPSUSERNAME();
		return appsuser;
	}

	@Override
	protected int getLoginTimeout() {
		int loginTimeout = sharedResource.getLoginTimeout();
		return loginTimeout;
	}

	@Override
	protected int getMaxconnection() {
		int maxConnection=sharedResource.getMaxConnection();
		return maxConnection;
	}

	@Override
	protected int getTimeInterval() {
		int timeInterval = sharedResource.getTimeInterval();
		return timeInterval;
	}

	@Override
	protected int getRetryCount() {
		int reTryCount = sharedResource.getReTryCount();
		return reTryCount;
	}

	@Override
	protected String getDataURL() {
		String dataUrl = sharedResource.getDatabase_URL();
		return dataUrl;
	}
	
	public String decrypt(String password) throws AXSecurityException {
		if (ObfuscationEngine.hasEncryptionPrefix(password)) {
			password = new String(ObfuscationEngine.decrypt(password));
		}
		return password;
	}
}
