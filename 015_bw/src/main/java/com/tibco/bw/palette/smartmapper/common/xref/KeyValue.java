package com.tibco.bw.palette.smartmapper.common.xref;

/**
 * One field value of an instance, with the name of its key part.
 */
public class KeyValue {

	private final String name;
	private final String value;

	public KeyValue(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
