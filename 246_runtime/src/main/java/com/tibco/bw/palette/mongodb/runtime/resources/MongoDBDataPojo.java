package com.tibco.bw.palette.mongodb.runtime.resources;

/**
 * One element of an activity's output: its name, its schema type ("string" or "int") and its
 * value; a null value leaves the element out.
 */
public class MongoDBDataPojo {

	private final String elementName;
	private final String type;
	private final Object value;

	public MongoDBDataPojo(String elementName, String type, Object value) {
		this.elementName = elementName;
		this.type = type;
		this.value = value;
	}

	public String getElementName() {
		return elementName;
	}

	public String getType() {
		return type;
	}

	public Object getValue() {
		return value;
	}
}
