package com.tibco.bw.palette.tux;

/**
 * One field of a request or reply buffer: the field id as a string, and its value as text.
 */
public class TuxParam {

	private String name;

	private String value;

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
}
