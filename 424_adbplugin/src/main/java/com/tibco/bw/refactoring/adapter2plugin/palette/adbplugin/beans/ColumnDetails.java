/*
 * Describes one column chosen from a table: its name, its owning table, and flags for use, user
 * key and update trigger. DBMergerMigrator creates these with use set to true and the destination
 * table name without its schema.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.beans;

public class ColumnDetails {

	private String colName;
	private String tableName;
	
	private boolean use;
	private boolean userKey;
	
	private boolean isUpdateTrigger;
	
	
	public String getColName() {
		return colName;
	}
	public void setColName(String colName) {
		this.colName = colName;
	}
	public String getTableName() {
		return tableName;
	}
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}
	public boolean isUse() {
		return use;
	}
	public void setUse(boolean use) {
		this.use = use;
	}
	public boolean isUserKey() {
		return userKey;
	}
	public void setUserKey(boolean userKey) {
		this.userKey = userKey;
	}
	public boolean isUpdateTrigger() {
		return isUpdateTrigger;
	}
	public void setUpdateTrigger(boolean isUpdateTrigger) {
		this.isUpdateTrigger = isUpdateTrigger;
	}
	
}
