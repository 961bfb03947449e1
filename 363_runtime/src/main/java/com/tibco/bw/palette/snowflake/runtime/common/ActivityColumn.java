package com.tibco.bw.palette.snowflake.runtime.common;

/**
 * One named value of an input row or of a result, with the column's type when it is known.
 */
public class ActivityColumn {
	private String name;
	private String datatype;
	private int datatypeIntValue;
	private Object value;

	public ActivityColumn(String name, Object value) {
		this.name = name;
		this.value = value;
	}

	public ActivityColumn(String name, String datatype, int datatypeIntValue, Object value) {
		this.name = name;
		this.datatype = datatype;
		this.datatypeIntValue = datatypeIntValue;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getDatatype() {
		return datatype;
	}

	public int getDatatypeIntValue() {
		return datatypeIntValue;
	}

	public Object getValue() {
		return value;
	}
}
