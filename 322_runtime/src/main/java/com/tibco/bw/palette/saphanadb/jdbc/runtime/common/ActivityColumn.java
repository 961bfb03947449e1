/*
 * Name and value of one table column as passed to an activity, with an optional datatype name and
 * integer type code. Instances are mutable through setters.
 */
package com.tibco.bw.palette.saphanadb.jdbc.runtime.common;

public class ActivityColumn {
	private String name;
	private String datatype;
	private int datatypeIntValue;
	private Object value;

	/**
	 * This constructor leaves datatype null and datatypeIntValue 0.
	 */
	public ActivityColumn(String name, Object value) {
		this.name = name;
		this.value = value;
	}

	public ActivityColumn(String name, String datatype, int datatypeIntValue,
			Object value) {
		this.name = name;
		this.datatype = datatype;
		this.datatypeIntValue = datatypeIntValue;
		this.value = value;
	}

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

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

}
