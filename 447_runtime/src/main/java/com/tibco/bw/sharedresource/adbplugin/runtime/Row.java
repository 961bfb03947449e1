package com.tibco.bw.sharedresource.adbplugin.runtime;

/**
 * Settings for one column entry; no field depends on another here.
 */
public class Row {

	private String name;
	private String type;
	private String joinTo;
	/**
	 * Separate from useKey below despite the similar name. Each has its own accessors, so setting
	 * one never changes the other.
	 */
	private boolean userKey;
	private boolean updateTrigger;
	private String tableName;

	// For publish event row elements
	private boolean useKey;
	private String dbType;
	/**
	 * Defaults to false. No link is kept to TableConfiguration.getChild().
	 */
	private boolean childTable;
	/**
	 * Set only through setPrimaryKey; nothing here derives it from the other flags.
	 */
	private boolean primaryKey;

	/**
	 * @return the primaryKey
	 */
	public boolean isPrimaryKey() {
		return primaryKey;
	}

	/**
	 * @param primaryKey
	 *            the primaryKey to set
	 */
	public void setPrimaryKey(boolean primaryKey) {
		this.primaryKey = primaryKey;
	}

	/**
	 * @return the childTable
	 */
	public boolean isChildTable() {
		return childTable;
	}

	/**
	 * @param childTable
	 *            the childTable to set
	 */
	public void setChildTable(boolean childTable) {
		this.childTable = childTable;
	}

	/**
	 * @return the dbType
	 */
	public String getDbType() {
		return dbType;
	}

	/**
	 * @param dbType
	 *            the dbType to set
	 */
	public void setDbType(String dbType) {
		this.dbType = dbType;
	}

	/**
	 * @return the useKey
	 */
	public boolean isUseKey() {
		return useKey;
	}

	/**
	 * @param useKey
	 *            the useKey to set
	 */
	public void setUseKey(boolean useKey) {
		this.useKey = useKey;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * @return the joinTo
	 */
	public String getJoinTo() {
		return joinTo;
	}

	/**
	 * @param joinTo
	 *            the joinTo to set
	 */
	public void setJoinTo(String joinTo) {
		this.joinTo = joinTo;
	}

	/**
	 * @return the userKey
	 */
	public boolean isUserKey() {
		return userKey;
	}

	/**
	 * @param userKey
	 *            the userKey to set
	 */
	public void setUserKey(boolean userKey) {
		this.userKey = userKey;
	}

	/**
	 * @return the updateTrigger
	 */
	public boolean isUpdateTrigger() {
		return updateTrigger;
	}

	/**
	 * @param updateTrigger
	 *            the updateTrigger to set
	 */
	public void setUpdateTrigger(boolean updateTrigger) {
		this.updateTrigger = updateTrigger;
	}

	/**
	 * @return the tableName
	 */
	public String getTableName() {
		return tableName;
	}

	/**
	 * @param tableName
	 *            the tableName to set
	 */
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

}
