package com.tibco.bw.palette.oebs.metadata;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents an interface table of a concurrent program: its name and its columns.
 */
public class InterfaceTable {

	private String tableName;
	private List<Column> columnList = new ArrayList<Column>();

	public InterfaceTable(String tableName) {
		this.tableName = tableName;
	}

	/** Adds a column; requiredFlag is "Y" or "N", and an unknown type name becomes VARCHAR2. */
	public void addColumn(String columnName, String columnType, String requiredFlag) {
		columnList.add(new Column(columnName, columnType, requiredFlag));
	}

	public String getTableName() {
		return tableName;
	}

	public List<Column> getColumnList() {
		return columnList;
	}

	public void setColumnList(List<Column> columnList) {
		this.columnList = columnList;
	}
}
