package com.tibco.bw.jms.shared.api.config;

/**
 * A property of a message to send that the input names: its name, its value as text and the name
 * of its type (string, boolean, byte, short, integer, long, float or double).
 */
public class JMSDynamicProperty {

	private final String name;
	private final String value;
	private final String type;

	public JMSDynamicProperty(String name, String value, String type) {
		this.name = name;
		this.value = value;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public String getType() {
		return type;
	}
}
