package com.tibco.bw.sharedresource.adbplugin.runtime;

/**
 * Settings of one DB merger, built by the factory from a dbMerger node that is not a dummy. The
 * factory always sets table; the database, table space and exception table names are copied as
 * given and may be null.
 */
public class DBMerger {
	private String name;
	private String description;
	/**
	 * A primitive boolean, so the factory unboxes the configured allowKeys and that value must be
	 * present.
	 */
	private boolean allowKeys;
	/**
	 * Holds the table name and its configuration tree, including nested child configurations and
	 * the rows marked for use.
	 */
	private Table table;
	private String databaseName;
	private String tableSpaceName;
	private String lobTableSpaceName;
	private String exceptionTableName;
	private String opaqueExceptionTableName;

	
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}
	
	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}
	
	/**
	 * @return the allowKeys
	 */
	public boolean isAllowKeys() {
		return allowKeys;
	}
	
	/**
	 * @param allowKeys the allowKeys to set
	 */
	public void setAllowKeys(boolean allowKeys) {
		this.allowKeys = allowKeys;
	}
	
	/**
	 * @return the table
	 */
	public Table getTable() {
		return table;
	}
	
	/**
	 * @param table the table to set
	 */
	public void setTable(Table table) {
		this.table = table;
	}
	
	/**
	 * @return the databaseName
	 */
	public String getDatabaseName() {
		return databaseName;
	}
	
	/**
	 * @param databaseName the databaseName to set
	 */
	public void setDatabaseName(String databaseName) {
		this.databaseName = databaseName;
	}
	
	/**
	 * @return the tableSpaceName
	 */
	public String getTableSpaceName() {
		return tableSpaceName;
	}
	
	/**
	 * @param tableSpaceName the tableSpaceName to set
	 */
	public void setTableSpaceName(String tableSpaceName) {
		this.tableSpaceName = tableSpaceName;
	}
	
	/**
	 * @return the lobTableSpaceName
	 */
	public String getLobTableSpaceName() {
		return lobTableSpaceName;
	}
	
	/**
	 * @param lobTableSpaceName the lobTableSpaceName to set
	 */
	public void setLobTableSpaceName(String lobTableSpaceName) {
		this.lobTableSpaceName = lobTableSpaceName;
	}
	
	/**
	 * @return the exceptionTableName
	 */
	public String getExceptionTableName() {
		return exceptionTableName;
	}
	
	/**
	 * @param exceptionTableName the exceptionTableName to set
	 */
	public void setExceptionTableName(String exceptionTableName) {
		this.exceptionTableName = exceptionTableName;
	}
	
	/**
	 * @return the opaqueExceptionTableName
	 */
	public String getOpaqueExceptionTableName() {
		return opaqueExceptionTableName;
	}
	
	/**
	 * @param opaqueExceptionTableName the opaqueExceptionTableName to set
	 */
	public void setOpaqueExceptionTableName(String opaqueExceptionTableName) {
		this.opaqueExceptionTableName = opaqueExceptionTableName;
	}

	
}
