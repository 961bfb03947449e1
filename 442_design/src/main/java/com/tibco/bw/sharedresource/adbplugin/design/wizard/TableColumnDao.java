package com.tibco.bw.sharedresource.adbplugin.design.wizard;

/**
 * A column of a table that an order-by clause may name, and whether it is chosen.
 */
public class TableColumnDao {

	private String tabName;
	private String colName;
	private boolean used;

	public TableColumnDao(String tabName, String colName, boolean used) {
		this.tabName = tabName;
		this.colName = colName;
		this.used = used;
	}

	public String getColName() {
		return colName;
	}

	public void setColName(String colName) {
		this.colName = colName;
	}

	public boolean isUsed() {
		return used;
	}

	public void setUsed(boolean used) {
		this.used = used;
	}
}
