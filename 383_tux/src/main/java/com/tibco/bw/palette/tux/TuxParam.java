package com.tibco.bw.palette.tux;

/**
 * One field of a request or reply buffer: the field id as a string, and its value as text.
 */
public class TuxParam {

	private String name;

	private String value;

	private int index;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	/** The field id: the part of the name after its last underscore ("CUST_ID_1002" gives 1002). */
	public int getFieldId() {
		return Integer.parseInt(name.substring(name.lastIndexOf('_') + 1));
	}

	/** The occurrence of the field that this entry holds. */
	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}
}
