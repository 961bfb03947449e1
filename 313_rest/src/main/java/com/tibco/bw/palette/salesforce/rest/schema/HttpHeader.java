package com.tibco.bw.palette.salesforce.rest.schema;

/**
 * One HTTP header of a composite sub-response, by name and value.
 */
public class HttpHeader {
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
