/*
 * Holds four strings set one at a time through setters; each stays null until set and is stored as
 * given, with no checks.
 */
package com.tibco.bw.palette.jde.runtime.xmlquery.model;

/**
 * A column that a query names: its table, instance, column name and alias.
 */
public class ColumAttribute {
	private String tableName;
	private String instance;
	private String columName;
	private String alias;

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getInstance() {
		return instance;
	}

	public void setInstance(String instance) {
		this.instance = instance;
	}

	public String getColumName() {
		return columName;
	}

	public void setColumName(String columName) {
		this.columName = columName;
	}

	public String getAlias() {
		return alias;
	}

	/**
	 * The alias may stay null; nothing here falls back to the column name.
	 */
	public void setAlias(String alias) {
		this.alias = alias;
	}

}
