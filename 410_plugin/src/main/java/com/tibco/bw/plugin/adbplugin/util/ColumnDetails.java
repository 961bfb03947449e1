/*
 * Mutable holder for the settings of one column: its name, its owning table, and flags for use,
 * user key and update trigger. The fields start as null and false until the setters run, and no
 * setter checks its value. The setter for the last flag is setUpdateTrigger, without the is prefix
 * that the field has.
 */
package com.tibco.bw.plugin.adbplugin.util;

public class ColumnDetails {
	
	private String colname;
	private String tableName;
	private boolean use;
	private boolean userKey;
	private boolean isUpdateTrigger;
	public String getColname() {
		return colname;
	}
	public void setColname(String colname) {
		this.colname = colname;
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
