package com.tibco.bw.sharedresource.oerpconnection.design.service;

/**
 * A path, query or header parameter of an operation: its name, JSON type and whether it is required.
 */
public class Parameter {
	private final String name;
	private final String type;
	private final boolean required;

	public Parameter(String name, String type, boolean required) {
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

	public boolean getRequired() {
		return required;
	}
}
