// Stand-in for the designer's module property as the model helper answers it: its name and its
// value in the module's default profile.
package com.tibco.bw.design.util;

public class ModuleProperty {

	private final String name;
	private final String value;

	public ModuleProperty(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
