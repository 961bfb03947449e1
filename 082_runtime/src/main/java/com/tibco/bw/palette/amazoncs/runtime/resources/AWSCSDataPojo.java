package com.tibco.bw.palette.amazoncs.runtime.resources;

/**
 * One element of an activity's output: its name, its type ("int" or "string") and its value.
 */
public class AWSCSDataPojo {

	private final String elementName;
	private final String type;
	private final Object value;

	public AWSCSDataPojo(String elementName, String type, Object value) {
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
