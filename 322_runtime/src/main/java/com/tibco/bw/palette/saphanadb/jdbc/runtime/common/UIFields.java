/*
 * Holds one activity's settings with no logic: each setter stores its argument and each getter
 * returns it, so unset fields read as null, and the timeout as 0. The two column lists are kept by
 * reference, not copied, so later changes to a list passed in show through the getters.
 */
package com.tibco.bw.palette.saphanadb.jdbc.runtime.common;

import java.util.List;

/**
 * The settings of one activity, read by ReadUI from the shared resource and the palette: the
 * connection's URL, credentials and catalog, the statement or entity, its columns and prepared
 * parameters.
 */
public class UIFields {

	private String databaseURL;
	private String username;
	/**
	 * Stored and returned as the same plain String it was given; nothing here encodes or clears
	 * it.
	 */
	private String password;
	/**
	 * Zero until set; no unit or range is checked here.
	 */
	private int connectionTimeout;
	private String catalog;
	private String activityType;
	private String sqlStatement;
	private String entity;
	/**
	 * Null until set, so a caller that iterates must check for null first.
	 */
	private List<Column> columnList;
	/**
	 * Separate from columnList; filling one list does not fill the other.
	 */
	private List<Column> preparedParamsList;

	public String getDatabaseURL() {
		return databaseURL;
	}

	public void setDatabaseURL(String databaseURL) {
		this.databaseURL = databaseURL;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public int getConnectionTimeout() {
		return connectionTimeout;
	}

	public void setConnectionTimeout(int connectionTimeout) {
		this.connectionTimeout = connectionTimeout;
	}

	public String getCatalog() {
		return catalog;
	}

	public void setCatalog(String catalog) {
		this.catalog = catalog;
	}

	public String getActivityType() {
		return activityType;
	}

	public void setActivityType(String activityType) {
		this.activityType = activityType;
	}

	public String getSqlStatement() {
		return sqlStatement;
	}

	public void setSqlStatement(String sqlStatement) {
		this.sqlStatement = sqlStatement;
	}

	public String getEntity() {
		return entity;
	}

	public void setEntity(String entity) {
		this.entity = entity;
	}

	public List<Column> getColumnList() {
		return columnList;
	}

	public void setColumnList(List<Column> columnList) {
		this.columnList = columnList;
	}

	public List<Column> getPreparedParamsList() {
		return preparedParamsList;
	}

	public void setPreparedParamsList(List<Column> preparedParamsList) {
		this.preparedParamsList = preparedParamsList;
	}
}
