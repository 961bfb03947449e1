/*
 * Maps each of the three body handling modes to an int value from 0 to 2, a name and a literal.
 * Static lookups by literal, name or int each return null when nothing matches. Because toString
 * returns the literal, the string that MqmodelFactoryImpl.convertToString writes is the same
 * string that get(String) reads back.
 */
package com.tibco.bw.palette.mq.mqmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * How the message body is read and written: bytes, text, or XML of the configured body schema.
 * Names and literals coincide.
 */
public enum MsgContentType implements Enumerator {

	BINARY(0, "Binary", "Binary"),
	TEXT(1, "Text", "Text"),
	SCHEMA(2, "Schema", "Schema");

	public static final int BINARY_VALUE = 0;

	public static final int TEXT_VALUE = 1;

	public static final int SCHEMA_VALUE = 2;

	/**
	 * Declaration order equals the int values, so VALUES.get(2) and get(2) both give SCHEMA.
	 */
	private static final MsgContentType[] VALUES_ARRAY = new MsgContentType[] {BINARY, TEXT, SCHEMA};

	public static final List<MsgContentType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	public static MsgContentType get(String literal) {
		for (MsgContentType result : VALUES_ARRAY) {
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static MsgContentType getByName(String name) {
		for (MsgContentType result : VALUES_ARRAY) {
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns null for any int other than 0, 1 or 2.
	 */
	public static MsgContentType get(int value) {
		switch (value) {
			case BINARY_VALUE: return BINARY;
			case TEXT_VALUE: return TEXT;
			case SCHEMA_VALUE: return SCHEMA;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private MsgContentType(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	public int getValue() {
		return value;
	}

	public String getName() {
		return name;
	}

	public String getLiteral() {
		return literal;
	}

	@Override
	public String toString() {
		return literal;
	}
}
