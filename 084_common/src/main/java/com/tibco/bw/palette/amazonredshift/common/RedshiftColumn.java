/*
 * Carries one described column as plain get and set pairs with no checks: its name, its type both
 * as a name and as an int code, its dimension and default as text, and a not-null flag.
 */
package com.tibco.bw.palette.amazonredshift.common;

/**
 * One column of a Redshift table, as the Data API describes it.
 */
public class RedshiftColumn {

	private String name;
	private String datatype;
	/**
	 * 0 until set; any int is stored as given.
	 */
	private int datatypeIntValue;
	private String dimension;
	/**
	 * False until set, so a column reads as nullable unless told otherwise.
	 */
	private boolean notNull;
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

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}
}
