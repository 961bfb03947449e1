/*
 * Plain holder of one JDBC connection's settings. Setters fill it and getters read it back
 * unchecked, and each field is null until it is set.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.beans;

/**
 * The JDBC connection that the adapter configuration uses: its name, driver, URL and credentials.
 */
public class JDBCProps {

	private String connectionName;
	private String dbDriver;
	private String dbURL;
	private String userName;
	/**
	 * Kept as the given text and no getter masks it, so code that logs it must hide it itself, as
	 * getSetValues does for PASSWORD keys.
	 */
	private String password;

	public String getConnectionName() {
		return connectionName;
	}

	public void setConnectionName(String connectionName) {
		this.connectionName = connectionName;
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
