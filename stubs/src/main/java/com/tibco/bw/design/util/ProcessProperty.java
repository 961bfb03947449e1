// Stand-in for the designer's process property: a named, typed module property with a default value.
package com.tibco.bw.design.util;

import javax.xml.namespace.QName;

public class ProcessProperty {

	private final String name;
	private final QName type;
	private final String defaultValue;
	private final boolean moduleProperty;

	public ProcessProperty(String name, QName type, String defaultValue) {
		this(name, type, defaultValue, false);
	}

	/** moduleProperty: the value is the name of the module property that gives it. */
	public ProcessProperty(String name, QName type, String defaultValue, boolean moduleProperty) {
		this.name = name;
		this.type = type;
		this.defaultValue = defaultValue;
		this.moduleProperty = moduleProperty;
	}

	public String getName() {
		return name;
	}

	public QName getType() {
		return type;
	}

	/** Whether a module property gives the value. */
	public boolean isPropertySource() {
		return moduleProperty;
	}

	public String getDefaultValue() {
		return defaultValue;
	}
}
