/*
 * Bare holder of a message field's name, data type and value, with no checks; each stays null
 * until its setter runs.
 */
package com.tibco.bw.sharedresource.drarirex.runtime;

/**
 * A field of an integration broker message, built by DrariRexConfigurationResourceFactory.
 */
public class IBPsFieldsRuntime {

	private String name;

	private String dataType;

	/**
	 * Held as a String whatever the data type names.
	 */
	private String value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
