package com.tibco.bw.sharedresource.btp.design.section;

/** A parameter of an API operation (path, query, header or body): its name, its schema type and whether it is required. */
public class ParameterEntry {

	private final String name;
	private final String type;
	private final boolean required;

	public ParameterEntry(String name, String type, boolean required) {
		this.name = name;
		this.type = type;
		this.required = required;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public boolean isRequired() {
		return required;
	}
}
