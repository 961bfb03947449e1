package com.tibco.bw.wsdl.extensions.jms;

import org.eclipse.emf.common.util.Enumerator;

/**
 * The kind of JMS destination that a target address names, its destination attribute.
 */
public enum DestinationType implements Enumerator {
	QUEUE(0, "queue", "queue"),
	TOPIC(1, "topic", "topic"),
	GENERIC(2, "generic", "generic");

	/** The literal with that literal text, or null. */
	public static DestinationType get(String literal) {
		for (DestinationType v : values()) {
			if (v.literal.equals(literal)) {
				return v;
			}
		}
		return null;
	}

	/** The literal with that name, or null. */
	public static DestinationType getByName(String name) {
		for (DestinationType v : values()) {
			if (v.name.equals(name)) {
				return v;
			}
		}
		return null;
	}

	private final int value;
	private final String name;
	private final String literal;

	DestinationType(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	@Override public int getValue() { return value; }
	@Override public String getName() { return name; }
	@Override public String getLiteral() { return literal; }

	@Override
	public String toString() {
		return literal;
	}
}
