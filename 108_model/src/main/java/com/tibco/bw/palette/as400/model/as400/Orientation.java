package com.tibco.bw.palette.as400.model.as400;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/** The literals of the '<em><b>Orientation</b></em>' enumeration. */
public enum Orientation implements Enumerator {
	PORTRAIT(0, "Portrait", "Portrait"),
	LANDSCAPE(1, "Landscape", "Landscape");

	public static final int PORTRAIT_VALUE = 0;
	public static final int LANDSCAPE_VALUE = 1;

	private static final Orientation[] VALUES_ARRAY = { PORTRAIT, LANDSCAPE };

	public static final List<Orientation> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** Returns the literal with the given literal string, or null. */
	public static Orientation get(String literal) {
		for (Orientation result : VALUES_ARRAY) {
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/** Returns the literal with the given name, or null. */
	public static Orientation getByName(String name) {
		for (Orientation result : VALUES_ARRAY) {
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/** Returns the literal with the given value, or null. */
	public static Orientation get(int value) {
		for (Orientation result : VALUES_ARRAY) {
			if (result.getValue() == value) {
				return result;
			}
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private Orientation(int value, String name, String literal) {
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
