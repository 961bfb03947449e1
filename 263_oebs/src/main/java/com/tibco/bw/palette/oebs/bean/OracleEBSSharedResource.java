/*
 * Holds the connection settings as plain fields with no checks, so every String starts null and
 * every int starts at 0 until its setter runs. The event source's init fills one from the shared
 * connection resource before asking the pool utility for a pool.
 */
package com.tibco.bw.palette.oebs.bean;

/**
 * The settings of an Oracle EBS connection that the palette's designer and runtime read: the
 * database URL, the APPS and plug-in users, and the connection pool's retries, interval, size and
 * login timeout.
 */
public class OracleEBSSharedResource {

	private String url;
	private String appsUserName;
	/**
	 * In the event source's init this receives the password after it has been decrypted, not the
	 * stored form.
	 */
	private String appsPassword;
	private String pluginUserName;
	private String pluginPassword;
	/**
	 * The retry count, interval, size and login timeout are copied without range checks, so zero
	 * or negative values pass through as given.
	 */
	private int retryCount;
	private int timeInterval;
	private int maxConnectionNum;
	private int loginTimeout;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getAppsUserName() {
		return appsUserName;
	}

	public void setAppsUserName(String appsUserName) {
		this.appsUserName = appsUserName;
	}

	public String getAppsPassword() {
		return appsPassword;
	}

	public void setAppsPassword(String appsPassword) {
		this.appsPassword = appsPassword;
	}

	public String getPluginUserName() {
		return pluginUserName;
	}

	public void setPluginUserName(String pluginUserName) {
		this.pluginUserName = pluginUserName;
	}

	public String getPluginPassword() {
		return pluginPassword;
	}

	public void setPluginPassword(String pluginPassword) {
		this.pluginPassword = pluginPassword;
	}

	public int getRetryCount() {
		return retryCount;
	}

	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	public int getTimeInterval() {
		return timeInterval;
	}

	public void setTimeInterval(int timeInterval) {
		this.timeInterval = timeInterval;
	}

	public int getMaxConnectionNum() {
		return maxConnectionNum;
	}

	public void setMaxConnectionNum(int maxConnectionNum) {
		this.maxConnectionNum = maxConnectionNum;
	}

	public int getLoginTimeout() {
		return loginTimeout;
	}

	public void setLoginTimeout(int loginTimeout) {
		this.loginTimeout = loginTimeout;
	}
}
