package com.tibco.bw.wsdl.extensions.jms;

import org.eclipse.emf.common.util.Enumerator;

/**
 * The body format of a JMS message, the binding's messageFormat attribute.
 */
public enum MessageType implements Enumerator {
	TEXT(0, "Text", "Text"),
	BYTES(1, "Bytes", "Bytes");

	/** The literal with that literal text, or null. */
	public static MessageType get(String literal) {
		for (MessageType v : values()) {
			if (v.literal.equals(literal)) {
				return v;
			}
		}
		return null;
	}

	/** The literal with that name, or null. */
	public static MessageType getByName(String name) {
		for (MessageType v : values()) {
			if (v.name.equals(name)) {
				return v;
			}
		}
		return null;
	}

	private final int value;
	private final String name;
	private final String literal;

	MessageType(int value, String name, String literal) {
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
