/*
 * A mutable holder with no validation, filled through setters and read through getters. Each
 * attribute keeps whatever was last set. Attributes never set keep Java defaults: null strings, 0
 * and false.
 */
package com.tibco.bw.sharedresource.snowflake.design;

/**
 * One column of a table or view, as the database's metadata gives it.
 */
public class Field {

	private String name;
	private String datatype;
	/**
	 * Set apart from the datatype text, and nothing here keeps the two consistent.
	 */
	private int datatypeIntValue;
	private String dimension;
	private boolean notNull;
	private boolean primaryKey;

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

	public String getDimension() {
		return dimension;
	}

	public void setDimension(String dimension) {
		this.dimension = dimension;
	}

	public boolean isNotNull() {
		return notNull;
	}

	public void setNotNull(boolean notNull) {
		this.notNull = notNull;
	}

	public boolean isPrimaryKey() {
		return primaryKey;
	}

	public void setPrimaryKey(boolean primaryKey) {
		this.primaryKey = primaryKey;
	}
}
