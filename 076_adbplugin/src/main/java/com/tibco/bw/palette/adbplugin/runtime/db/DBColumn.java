/*
 * Holds what database metadata reports about one table column or procedure parameter. The name is
 * fixed by the constructor, and every other field is filled by setters afterwards. Fields left
 * unset keep Java defaults: zero for the numbers, false for the flags, and null for the type name
 * and default value.
 */
package com.tibco.bw.palette.adbplugin.runtime.db;

/**
 * A column of a table, or a parameter of a procedure, as read from the database metadata.
 * The column type is the procedure column kind (in, out, in/out, return) for parameters.
 */
public class DBColumn {
	/**
	 * Final, so a column keeps the name it was built with.
	 */
	private final String columnName;
	private short columnType;
	private int columnDataType;
	private int columnPrecision;
	private int columnScale;
	private boolean autoIncrement;
	private String dataTypeName;
	private boolean nullable;
	private boolean signed;
	/**
	 * Kept as Object so that whatever default the metadata gives, null included, is stored as
	 * read.
	 */
	private Object defaultValue;
	/**
	 * 0 until setPosition is called.
	 */
	private int position;

	public DBColumn(String columnName) {
		this.columnName = columnName;
	}

	public String getColumnName() {
		return columnName;
	}

	public short getColumnType() {
		return columnType;
	}

	public void setColumnType(short columnType) {
		this.columnType = columnType;
	}

	public int getColumnDataType() {
		return columnDataType;
	}

	public void setColumnDataType(int columnDataType) {
		this.columnDataType = columnDataType;
	}

	public void setColumnPrecision(int columnPrecision) {
		this.columnPrecision = columnPrecision;
	}

	public void setColumnScale(int columnScale) {
		this.columnScale = columnScale;
	}

	public void setAutoIncrement(boolean autoIncrement) {
		this.autoIncrement = autoIncrement;
	}

	public String getDataTypeName() {
		return dataTypeName;
	}

	public void setDataTypeName(String dataTypeName) {
		this.dataTypeName = dataTypeName;
	}

	public void setNullable(boolean nullable) {
		this.nullable = nullable;
	}

	public void setSigned(boolean signed) {
		this.signed = signed;
	}

	public Object getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(Object defaultValue) {
		this.defaultValue = defaultValue;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}
}
