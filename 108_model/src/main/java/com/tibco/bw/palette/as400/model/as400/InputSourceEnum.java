package com.tibco.bw.palette.as400.model.as400;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/** The literals of the '<em><b>InputSourceEnum</b></em>' enumeration. */
public enum InputSourceEnum implements Enumerator {
	DEDICATED_SCHEMA(0, "DedicatedSchema", "DedicatedSchema"),
	BINARY(1, "Binary", "Binary");

	public static final int DEDICATED_SCHEMA_VALUE = 0;
	public static final int BINARY_VALUE = 1;

	private static final InputSourceEnum[] VALUES_ARRAY = { DEDICATED_SCHEMA, BINARY };

	public static final List<InputSourceEnum> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** Returns the literal with the given literal string, or null. */
	public static InputSourceEnum get(String literal) {
		for (InputSourceEnum result : VALUES_ARRAY) {
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/** Returns the literal with the given name, or null. */
	public static InputSourceEnum getByName(String name) {
		for (InputSourceEnum result : VALUES_ARRAY) {
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/** Returns the literal with the given value, or null. */
	public static InputSourceEnum get(int value) {
		for (InputSourceEnum result : VALUES_ARRAY) {
			if (result.getValue() == value) {
				return result;
			}
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private InputSourceEnum(int value, String name, String literal) {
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
