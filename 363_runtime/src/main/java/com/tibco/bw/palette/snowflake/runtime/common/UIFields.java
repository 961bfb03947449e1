/*
 * Carries one activity's settings from the code that reads them to the code that runs the
 * activity: connection details, the statement or entity with its database and schema, and the
 * column and prepared-parameter lists. Each field is set and read through its own accessor with no
 * checks, so an unset field keeps its Java default: null, 0 or false. The one derived value is the
 * qualified entity name, which is assembled from three of the fields on each call.
 */
package com.tibco.bw.palette.snowflake.runtime.common;

import java.util.List;

/**
 * The settings of one activity, read by ReadUI from the shared resource and the palette: the
 * connection's URL and credentials, the statement or entity, its columns and prepared parameters.
 */
public class UIFields {

	private String databaseURL;
	private String username;
	private String password;
	/**
	 * Stays 0 when never set, and any value is kept as given, with no range check.
	 */
	private int connectionTimeout;
	private String warehouse;
	private String activityType;
	private int activityTimeout;
	private String sqlStatement;
	private String entity;
	private String database;
	private String schema;
	private String prevSchema;
	/**
	 * The setters keep the caller's list itself, not a copy, so later changes to that list show
	 * here.
	 */
	private List<Column> columnList;
	private List<Column> preparedParamsList;
	private boolean emptyStringAsNULL;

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

	public String getWarehouse() {
		return warehouse;
	}

	public void setWarehouse(String warehouse) {
		this.warehouse = warehouse;
	}

	public String getActivityType() {
		return activityType;
	}

	public void setActivityType(String activityType) {
		this.activityType = activityType;
	}

	public int getActivityTimeout() {
		return activityTimeout;
	}

	public void setActivityTimeout(int activityTimeout) {
		this.activityTimeout = activityTimeout;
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

	public String getDatabase() {
		return database;
	}

	public void setDatabase(String database) {
		this.database = database;
	}

	public String getSchema() {
		return schema;
	}

	public void setSchema(String schema) {
		this.schema = schema;
	}

	public String getPrevSchema() {
		return prevSchema;
	}

	public void setPrevSchema(String prevSchema) {
		this.prevSchema = prevSchema;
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

	public boolean isEmptyStringAsNULL() {
		return emptyStringAsNULL;
	}

	public void setEmptyStringAsNULL(boolean emptyStringAsNULL) {
		this.emptyStringAsNULL = emptyStringAsNULL;
	}

	/**
	 * The entity's name as the statements use it: database.schema.entity; null when no entity is set.
	 */
	public String getFullyQualifiedEntity() {
		// Joins the three names with dots on each call, so database DB, schema PUBLIC and entity
		// ORDERS give DB.PUBLIC.ORDERS. A null database or schema becomes the text null inside the
		// result, and only a null entity makes the result null.
		return entity == null ? null : database + "." + schema + "." + entity;
	}
}
