package com.tibco.bw.palette.as400.model.as400;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/** The literals of the '<em><b>Variability</b></em>' enumeration. */
public enum Variability implements Enumerator {
	FIXED(0, "Fixed", "Fixed"),
	VARIABLE2(1, "Variable2", "Variable2"),
	VARIABLE4(2, "Variable4", "Variable4");

	public static final int FIXED_VALUE = 0;
	public static final int VARIABLE2_VALUE = 1;
	public static final int VARIABLE4_VALUE = 2;

	private static final Variability[] VALUES_ARRAY = { FIXED, VARIABLE2, VARIABLE4 };

	public static final List<Variability> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** Returns the literal with the given literal string, or null. */
	public static Variability get(String literal) {
		for (Variability result : VALUES_ARRAY) {
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/** Returns the literal with the given name, or null. */
	public static Variability getByName(String name) {
		for (Variability result : VALUES_ARRAY) {
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/** Returns the literal with the given value, or null. */
	public static Variability get(int value) {
		for (Variability result : VALUES_ARRAY) {
			if (result.getValue() == value) {
				return result;
			}
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private Variability(int value, String name, String literal) {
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
