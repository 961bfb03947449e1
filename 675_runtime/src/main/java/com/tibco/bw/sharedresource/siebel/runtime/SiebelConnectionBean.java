package com.tibco.bw.sharedresource.siebel.runtime;

/**
 * What a connection pool needs to sign its data beans in: the connect string, the user, password and
 * language, the inbound and outbound pool sizes, the retries of a failed sign-in, and how long a data
 * bean serves before it is replaced.
 */
public class SiebelConnectionBean {

	private String connString;
	private String user;
	private String password;
	private String language;
	private int inPoolSize;
	private int outPoolSize;
	private int retryCount;
	private int retryInterval;
	private int databeanExpiration;

	public String getConnString() {
		return connString;
	}

	public void setConnString(String connString) {
		this.connString = connString;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public int getInPoolSize() {
		return inPoolSize;
	}

	public void setInPoolSize(int inPoolSize) {
		this.inPoolSize = inPoolSize;
	}

	public int getOutPoolSize() {
		return outPoolSize;
	}

	public void setOutPoolSize(int outPoolSize) {
		this.outPoolSize = outPoolSize;
	}

	public int getRetryCount() {
		return retryCount;
	}

	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	/** Milliseconds between two sign-in attempts. */
	public int getRetryInterval() {
		return retryInterval;
	}

	public void setRetryInterval(int retryInterval) {
		this.retryInterval = retryInterval;
	}

	public int getDatabeanExpiration() {
		return databeanExpiration;
	}

	public void setDatabeanExpiration(int databeanExpiration) {
		this.databeanExpiration = databeanExpiration;
	}
}
