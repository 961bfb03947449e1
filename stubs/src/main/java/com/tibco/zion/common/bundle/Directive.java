// Stand-in for the designer's bundle manifest model: a directive of a manifest clause (name:=value).
package com.tibco.zion.common.bundle;

public class Directive {

	private final String name;

	private final String value;

	public Directive(String name, String value) {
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
