package com.tibco.bw.tools.migrator.v6.palette.drarirex.pojo;

/**
 * One field of an integration broker message's schema: its name and its type.
 */
public class IBAttribute {

	private String name;
	private String type;

	public IBAttribute(String name, String type) {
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
