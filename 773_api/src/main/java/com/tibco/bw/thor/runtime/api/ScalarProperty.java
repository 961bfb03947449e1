package com.tibco.bw.thor.runtime.api;

import com.tibco.bw.thor.frwk.api.Property;

import javax.xml.namespace.QName;

/** A module property of a simple type, with the value it falls back to. */
public class ScalarProperty implements Property {

	private final String name;

	private final Object value;

	private final Object defaultValue;

	private final QName type;

	public ScalarProperty(String name, Object value, Object defaultValue, QName type) {
		this.name = name;
		this.value = value;
		this.defaultValue = defaultValue;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public Object getValue() {
		return value != null ? value : defaultValue;
	}

	public QName getType() {
		return type;
	}
}
