// The data conversion palette's model: one allowed value of a setting.
package com.tibco.bw.palette.dataconversion.model.dataconversion.enums;

public class EnumMember {

	private final String name;

	public EnumMember(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String toString() {
		return name;
	}
}
