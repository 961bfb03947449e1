package com.tibco.bw.palette.oebs.metadata;

import java.util.ArrayList;
import java.util.List;

/**
 * Defines TableValues from table.
 *
 */
public class TableValues {

	String tableName;
	List<Column> columnList = new ArrayList<Column>();

	public TableValues(String tableName) {
		this.tableName = tableName;
	}

	public void addColumn(String columnName, String columnType, String value) {
		// Columns added here are always flagged "N". An unknown type name becomes VARCHAR2.
		columnList.add(new Column(columnName, columnType, "N", value));
	}

	/**
	 * Ignores this object's own table name and columns. It searches the interface tables of
	 * concurrentProgramInfo, matching table and column names with exact case.
	 */
	public String getType(ConcurrentProgramInfo concurrentProgramInfo, String table, String colomnName) {

		// find table by table name
		List<InterfaceTable> itt = concurrentProgramInfo.getInterfaceTableList();

		for (InterfaceTable it : itt) {
			if (it.getTableName().equals(table)) {
				for (Column c : it.getColumnList()) {
					if (c.getColumnName().equals(colomnName)) {
						// Returns the type of the first matching column. dataType is never null
						// because Column always falls back to VARCHAR2.
						return c.getDataType().getName();
					}
				}

			}
		}

		// Returns null when no table or column matches.
		return null;
	}

	/**
	 * Gets tableName.
	 * 
	 * @return tableName tableName
	 */
	public String getTableName() {
		return tableName;
	}

	/**
	 * Sets tableName.
	 * 
	 * @param tableName
	 *            tableName
	 */
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	/**
	 * Gets columnList.
	 * 
	 * @return columnList columnList
	 */
	public List<Column> getColumnList() {
		return columnList;
	}

	/**
	 * Sets columnList.
	 * 
	 * @param column
	 *            column
	 */
	public void setColumnList(List<Column> column) {
		this.columnList = column;
	}
}
