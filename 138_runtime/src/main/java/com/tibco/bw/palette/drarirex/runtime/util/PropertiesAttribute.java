package com.tibco.bw.palette.drarirex.runtime.util;

/**
 * A field's value from the activity's input, with the Java type name (java.lang.String,
 * java.lang.Long, ...) that the component interface's setter takes.
 */
public class PropertiesAttribute {

	private final String attributeValue;

	private final String attributeType;

	public PropertiesAttribute(String attributeValue, String attributeType) {
		this.attributeValue = attributeValue;
		this.attributeType = attributeType;
	}

	public String getAttributeValue() {
		return attributeValue;
	}

	public String getAttributeType() {
		return attributeType;
	}
}
