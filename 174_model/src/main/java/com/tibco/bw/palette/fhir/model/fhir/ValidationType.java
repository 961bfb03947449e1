package com.tibco.bw.palette.fhir.model.fhir;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/** The literals of the '<em><b>ValidationType</b></em>' enumeration. */
public enum ValidationType implements Enumerator {
	STRUCTURE_DEFINITION(0, "StructureDefinition", "StructureDefinition");

	public static final int STRUCTURE_DEFINITION_VALUE = 0;

	private static final ValidationType[] VALUES_ARRAY = { STRUCTURE_DEFINITION };

	public static final List<ValidationType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** Returns the literal with the given literal string, or null. */
	public static ValidationType get(String literal) {
		for (ValidationType result : VALUES_ARRAY) {
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/** Returns the literal with the given name, or null. */
	public static ValidationType getByName(String name) {
		for (ValidationType result : VALUES_ARRAY) {
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/** Returns the literal with the given value, or null. */
	public static ValidationType get(int value) {
		return value >= 0 && value < VALUES_ARRAY.length ? VALUES_ARRAY[value] : null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private ValidationType(int value, String name, String literal) {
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
