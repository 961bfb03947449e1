/*
 * Plain holder of one procedure's settings, set field by field and read back unchanged. It runs no
 * SQL and checks nothing, so the names may be null and the number and flag default to 0 and false.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.beans;

import java.util.List;

/**
 * A custom operation's procedure as its schema file names it: the SQL, procedure, package and schema names, the bound columns, maximum rows and cache flag.
 */
public class ProcedureData {

	private String sql;
	private String procName;
	private String packageName;
	private String schemaName;
	/**
	 * Stored by reference, so the list a caller passes in stays shared with this object.
	 */
	private List<ProcedureColumn> colNameList;
	/**
	 * Taken without any range check, and left at 0 when never set.
	 */
	private int maxRows;
	private boolean cache;

	public String getSql() {
		return sql;
	}

	public void setSql(String sql) {
		this.sql = sql;
	}

	public String getProcName() {
		return procName;
	}

	public void setProcName(String procName) {
		this.procName = procName;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getSchemaName() {
		return schemaName;
	}

	public void setSchemaName(String schemaName) {
		this.schemaName = schemaName;
	}

	public List<ProcedureColumn> getColNameList() {
		return colNameList;
	}

	public void setColNameList(List<ProcedureColumn> colNameList) {
		this.colNameList = colNameList;
	}

	public int getMaxRows() {
		return maxRows;
	}

	public void setMaxRows(int maxRows) {
		this.maxRows = maxRows;
	}

	public boolean isCache() {
		return cache;
	}

	public void setCache(boolean cache) {
		this.cache = cache;
	}
}
