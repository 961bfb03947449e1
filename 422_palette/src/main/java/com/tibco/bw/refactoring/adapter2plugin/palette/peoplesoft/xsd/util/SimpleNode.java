package com.tibco.bw.refactoring.adapter2plugin.palette.peoplesoft.xsd.util;

/**
 * An element of simple type in a schema: its name and its type's local name.
 */
public class SimpleNode {

	private final String name;
	private final String type;

	public SimpleNode(String name, String type) {
		this.name = name;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}
}
