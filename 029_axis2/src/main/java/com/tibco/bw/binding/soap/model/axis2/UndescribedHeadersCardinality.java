package com.tibco.bw.binding.soap.model.axis2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>UndescribedHeadersCardinality</b></em>',
 * and utility methods for working with them.
 * The literal strings are not in the sources: they are the constant names written as words.
 * @model
 * @generated
 */
public enum UndescribedHeadersCardinality implements Enumerator {
	OPTIONAL(0, "Optional", "Optional"),
	REPEATING(1, "Repeating", "Repeating"),
	REQUIRED(2, "Required", "Required");

	public static final int OPTIONAL_VALUE = 0;

	public static final int REPEATING_VALUE = 1;

	public static final int REQUIRED_VALUE = 2;

	private static final UndescribedHeadersCardinality[] VALUES_ARRAY =
		new UndescribedHeadersCardinality[] {
			OPTIONAL,
			REPEATING,
			REQUIRED,
		};

	public static final List<UndescribedHeadersCardinality> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>UndescribedHeadersCardinality</b></em>' literal with the specified literal value.
	 * @generated
	 */
	public static UndescribedHeadersCardinality get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			UndescribedHeadersCardinality result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>UndescribedHeadersCardinality</b></em>' literal with the specified name.
	 * @generated
	 */
	public static UndescribedHeadersCardinality getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			UndescribedHeadersCardinality result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>UndescribedHeadersCardinality</b></em>' literal with the specified integer value.
	 * @generated
	 */
	public static UndescribedHeadersCardinality get(int value) {
		switch (value) {
			case OPTIONAL_VALUE: return OPTIONAL;
			case REPEATING_VALUE: return REPEATING;
			case REQUIRED_VALUE: return REQUIRED;
		}
		return null;
	}

	private final int value;
	private final String name;
	private final String literal;

	private UndescribedHeadersCardinality(int value, String name, String literal) {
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

	/**
	 * Returns the literal value of the enumerator, which is its string representation.
	 * @generated
	 */
	@Override
	public String toString() {
		return literal;
	}
} //UndescribedHeadersCardinality
