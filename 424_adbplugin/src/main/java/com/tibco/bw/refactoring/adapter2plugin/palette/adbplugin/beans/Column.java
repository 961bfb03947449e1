package com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.beans;

/**
 * One column of a table as the database's metadata describes it: name, type name, JDBC type, size and decimal digits.
 */
public class Column {

	private String name;
	private String dbType;
	private int dataType;
	private int colSize;
	private int declDigit;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDbType() {
		return dbType;
	}

	public void setDbType(String dbType) {
		this.dbType = dbType;
	}

	public int getDataType() {
		return dataType;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public int getColSize() {
		return colSize;
	}

	public void setColSize(int colSize) {
		this.colSize = colSize;
	}

	public int getDeclDigit() {
		return declDigit;
	}

	public void setDeclDigit(int declDigit) {
		this.declDigit = declDigit;
	}
}
