package com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.beans;

import java.util.Map;

/**
 * An association of the adapter's schema: the child table and, for each of its key columns, the parent column it joins to (written as table.column).
 */
public class AssociationInfo {

	private String tableName;
	private Map<String, String> columnInfo;

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public Map<String, String> getColumnInfo() {
		return columnInfo;
	}

	public void setColumnInfo(Map<String, String> columnInfo) {
		this.columnInfo = columnInfo;
	}
}
