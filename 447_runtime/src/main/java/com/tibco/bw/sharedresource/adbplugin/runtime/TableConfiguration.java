package com.tibco.bw.sharedresource.adbplugin.runtime;

import java.util.ArrayList;
import java.util.List;

/**
 * Node of a configuration tree, where child holds nested configurations.
 */
public class TableConfiguration {
	private String name;
	private String columnOrder;
	/**
	 * There is no setter. Callers add rows through the list returned by getRows.
	 */
	private List<Row> rows;
	/**
	 * No check stops a node from being added as its own descendant.
	 */
	private List<TableConfiguration> child;
	private String childExceptionTableName;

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
	 * @return the columnOrder
	 */
	public String getColumnOrder() {
		return columnOrder;
	}

	/**
	 * @param columnOrder
	 *            the columnOrder to set
	 */
	public void setColumnOrder(String columnOrder) {
		this.columnOrder = columnOrder;
	}

	/**
	 * @return the rows
	 */
	public List<Row> getRows() {
		if (rows == null) {
			rows = new ArrayList<Row>();
		}
		return rows;
	}

	/**
	 * @return the child
	 */
	public List<TableConfiguration> getChild() {
		if (child == null) {
			child = new ArrayList<TableConfiguration>();
		}
		return child;
	}

	/**
	 * @return the childExceptionTableName
	 */
	public String getChildExceptionTableName() {
		return childExceptionTableName;
	}

	/**
	 * @param childExceptionTableName
	 *            the childExceptionTableName to set
	 */
	public void setChildExceptionTableName(String childExceptionTableName) {
		this.childExceptionTableName = childExceptionTableName;
	}

}
