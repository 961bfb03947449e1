package com.tibco.bw.palette.amazonredshift.common;

/**
 * One value of a record that a statement returned: its column's name and type name, and the value.
 */
public class Column {

	private String name;
	private String type;
	private Object value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}
}
