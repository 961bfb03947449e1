/*
 * Carries the configuration of one TID manager shared resource for DatabaseUtil: driver literal,
 * URL, credentials, pool size, timeout, retry settings and active flag. initializeTid builds a
 * TIDOperationImpl from this object and registers it in a static map under the resource name.
 * getTidOperation looks that entry up again. setName must run before both, because the name is the
 * map key.
 */
package com.tibco.bw.sharedresource.saptidmanager.runtime;

import java.util.HashMap;
import java.util.Map;

public class SAPTIDmanagerResource {
	
	private Integer maxConn;
	private String isActive;
	private String username;
	private Integer timeOut;
	private String dbDriver;
	private String password;
	private Integer retryCount;
	private Integer retryInterval;
	private String dbURL;
	private String name;
	/**
	 * Static, so it is shared by every instance of the class. A second resource registered under
	 * the same name replaces the first entry.
	 */
	private static Map<String, TIDOperation> tidMap = new HashMap<String, TIDOperation>();


	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * Returns null when no operation has been registered under the current name.
	 */
	public TIDOperation getTidOperation()  {
		return tidMap.get(getName());
	}


	public void initializeTid() throws Exception {
		TIDOperation tidOperation = new TIDOperationImpl(this);
		// The put happens only after the TIDOperationImpl constructor returns, so a constructor
		// failure leaves the map unchanged.
		tidMap.put(this.getName(), tidOperation);
	}
	
	public void setMaxConn(Integer maxConn) {
		this.maxConn = maxConn;
	}

	
	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setTimeOut(Integer timeOut) {
		this.timeOut = timeOut;
	}


	public void setDbDriver(String dbDriver) {
		this.dbDriver = dbDriver;
	}
	
	public void setPassword(String password) {
		this.password = password;
	}

	public void setDbURL(String dbURL) {
		this.dbURL = dbURL;
	}

	public Integer getMaxConn() {
		return maxConn;
	}
	
	public String getIsActive() {
		return isActive;
	}

	public String getUsername() {
		return username;
	}

	public Integer getTimeOut() {
		return timeOut;
	}


	public String getDbDriver() {
		return dbDriver;
	}

	public String getPassword() {
		return password;
	}

	public String getDbURL() {
		return dbURL;
	}

	public Integer getRetryCount() {
		return retryCount;
	}

	public void setRetryCount(Integer retryCount) {
		this.retryCount = retryCount;
	}

	public Integer getRetryInterval() {
		return retryInterval;
	}

	public void setRetryInterval(Integer retryInterval) {
		this.retryInterval = retryInterval;
	}
	
}
