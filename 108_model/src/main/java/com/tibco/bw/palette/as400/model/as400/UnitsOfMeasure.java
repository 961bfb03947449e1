package com.tibco.bw.palette.as400.model.as400;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/** The literals of the '<em><b>UnitsOfMeasure</b></em>' enumeration. */
public enum UnitsOfMeasure implements Enumerator {
	INCHES(0, "Inches", "Inches"),
	MM(1, "MM", "MM");

	public static final int INCHES_VALUE = 0;
	public static final int MM_VALUE = 1;

	private static final UnitsOfMeasure[] VALUES_ARRAY = { INCHES, MM };

	public static final List<UnitsOfMeasure> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** Returns the literal with the given literal string, or null. */
	public static UnitsOfMeasure get(String literal) {
		for (UnitsOfMeasure result : VALUES_ARRAY) {
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/** Returns the literal with the given name, or null. */
	public static UnitsOfMeasure getByName(String name) {
		for (UnitsOfMeasure result : VALUES_ARRAY) {
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/** Returns the literal with the given value, or null. */
	public static UnitsOfMeasure get(int value) {
		for (UnitsOfMeasure result : VALUES_ARRAY) {
			if (result.getValue() == value) {
				return result;
			}
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private UnitsOfMeasure(int value, String name, String literal) {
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
