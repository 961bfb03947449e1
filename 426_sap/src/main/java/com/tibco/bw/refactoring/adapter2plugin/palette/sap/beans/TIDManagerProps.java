/*
 * Plain holder filled by setters and read by getters, with no checks or conversion. Every string
 * stays null and the required flag stays false until set.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.sap.beans;

/**
 * The SAP TID manager resource to create (an IDoc publisher needs one): its name and database settings, kept as text since any of them may name a global variable.
 */
public class TIDManagerProps {

	private String tidManagerName;
	/**
	 * The one field that is not text: it is false by default, so a manager counts as not required
	 * unless a caller sets it.
	 */
	private boolean tidManagerRequired;
	private String dbDriver;
	private String dbURL;
	/**
	 * Flags, counts and intervals are strings rather than booleans or numbers, so a value that
	 * names a global variable passes through unparsed. Code that needs a number must parse it and
	 * handle a failure.
	 */
	private String isActive;
	private String maxConn;
	private String retryCount;
	private String retryInterval;
	private String timeOut;
	private String userName;
	/**
	 * Held as plain text, and the getter returns it unmasked.
	 */
	private String password;

	public String getTidManagerName() {
		return tidManagerName;
	}

	public void setTidManagerName(String tidManagerName) {
		this.tidManagerName = tidManagerName;
	}

	public boolean isTidManagerRequired() {
		return tidManagerRequired;
	}

	public void setTidManagerRequired(boolean tidManagerRequired) {
		this.tidManagerRequired = tidManagerRequired;
	}

	public String getDbDriver() {
		return dbDriver;
	}

	public void setDbDriver(String dbDriver) {
		this.dbDriver = dbDriver;
	}

	public String getDbURL() {
		return dbURL;
	}

	public void setDbURL(String dbURL) {
		this.dbURL = dbURL;
	}

	public String getIsActive() {
		return isActive;
	}

	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}

	public String getMaxConn() {
		return maxConn;
	}

	public void setMaxConn(String maxConn) {
		this.maxConn = maxConn;
	}

	public String getRetryCount() {
		return retryCount;
	}

	public void setRetryCount(String retryCount) {
		this.retryCount = retryCount;
	}

	public String getRetryInterval() {
		return retryInterval;
	}

	public void setRetryInterval(String retryInterval) {
		this.retryInterval = retryInterval;
	}

	public String getTimeOut() {
		return timeOut;
	}

	public void setTimeOut(String timeOut) {
		this.timeOut = timeOut;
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
}
