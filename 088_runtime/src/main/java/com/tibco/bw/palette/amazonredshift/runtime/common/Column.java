/*
 * Holds one column's settings in private fields, each with a plain getter and setter and no checks
 * or derived values, so a new Column has null strings, false flags and a datatypeIntValue of 0
 * until its setters run.
 */
package com.tibco.bw.palette.amazonredshift.runtime.common;

/**
 * One column of the activity's configuration, as ReadUI copies it from the palette: its name, type, default and the roles it plays in the statement.
 */
public class Column {

	private String name;
	/**
	 * The type is kept twice, as text here and as an int in datatypeIntValue; setting one leaves
	 * the other as it was, so whoever fills a Column must set both to agree.
	 */
	private String datatype;
	private int datatypeIntValue;
	private boolean primaryKey;
	private boolean notNull;
	private String dimension;
	/**
	 * selected, parameter and values are independent flags: a column may have any mix of them, and
	 * setting one never clears another.
	 */
	private boolean selected;
	private boolean parameter;
	private boolean values;
	private String defaultValue;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDatatype() {
		return datatype;
	}

	public void setDatatype(String datatype) {
		this.datatype = datatype;
	}

	public int getDatatypeIntValue() {
		return datatypeIntValue;
	}

	public void setDatatypeIntValue(int datatypeIntValue) {
		this.datatypeIntValue = datatypeIntValue;
	}

	public boolean isPrimaryKey() {
		return primaryKey;
	}

	public void setPrimaryKey(boolean primaryKey) {
		this.primaryKey = primaryKey;
	}

	public boolean isNotNull() {
		return notNull;
	}

	public void setNotNull(boolean notNull) {
		this.notNull = notNull;
	}

	public String getDimension() {
		return dimension;
	}

	public void setDimension(String dimension) {
		this.dimension = dimension;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isParameter() {
		return parameter;
	}

	public void setParameter(boolean parameter) {
		this.parameter = parameter;
	}

	public boolean isValues() {
		return values;
	}

	public void setValues(boolean values) {
		this.values = values;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}
}
