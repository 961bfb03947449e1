package com.tibco.bw.jms.shared.api.config;

import javax.xml.namespace.QName;

/**
 * A user property of a message to send: its name, its schema type and its value as text.
 */
public class JMSUserProperty {

	private final String name;
	private final QName type;
	private final String value;

	public JMSUserProperty(String name, QName type, String value) {
		this.name = name;
		this.type = type;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public QName getType() {
		return type;
	}

	public String getValue() {
		return value;
	}
}
