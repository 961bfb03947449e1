package com.tibco.bw.thor.runtime.api;

import com.tibco.bw.thor.frwk.api.Property;

import javax.xml.namespace.QName;

/** A module property that holds a password, kept as the configuration gives it. */
public class PasswordProperty implements Property {

	/** The type that the property's declaration names. */
	public static final QName TYPE = new QName("http://ns.tibco.com/bw/property", "password");

	private final String name;

	private final String value;

	public PasswordProperty(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public Object getValue() {
		return value;
	}

	public QName getType() {
		return TYPE;
	}
}
