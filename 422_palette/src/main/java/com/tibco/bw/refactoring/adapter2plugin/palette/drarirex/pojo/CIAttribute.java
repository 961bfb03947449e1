package com.tibco.bw.refactoring.adapter2plugin.palette.drarirex.pojo;

/**
 * One field of a component interface's schema: its name and its type.
 */
public class CIAttribute {

	private String name;
	private String type;

	public CIAttribute(String name, String type) {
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
