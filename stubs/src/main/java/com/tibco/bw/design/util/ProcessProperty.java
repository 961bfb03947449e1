// Stand-in for the designer's process property: a named, typed module property with a default value.
package com.tibco.bw.design.util;

import javax.xml.namespace.QName;

public class ProcessProperty {

	private final String name;
	private final QName type;
	private final String defaultValue;

	public ProcessProperty(String name, QName type, String defaultValue) {
		this.name = name;
		this.type = type;
		this.defaultValue = defaultValue;
	}

	public String getName() {
		return name;
	}

	public QName getType() {
		return type;
	}

	public String getDefaultValue() {
		return defaultValue;
	}
}
