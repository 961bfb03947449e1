package com.tibco.bw.palette.siebel.sblcom;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>SblCardinality</b></em>',
 * and utility methods for working with them.
 * The literal strings are not in the sources: they are the constant names written as words.
 * @model
 * @generated
 */
public enum SblCardinality implements Enumerator {
	REQUIRED(0, "Required", "Required"),
	OPTIONAL(1, "Optional", "Optional");

	public static final int REQUIRED_VALUE = 0;

	public static final int OPTIONAL_VALUE = 1;

	private static final SblCardinality[] VALUES_ARRAY =
		new SblCardinality[] {
			REQUIRED,
			OPTIONAL,
		};

	public static final List<SblCardinality> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>SblCardinality</b></em>' literal with the specified literal value.
	 * @generated
	 */
	public static SblCardinality get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			SblCardinality result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>SblCardinality</b></em>' literal with the specified name.
	 * @generated
	 */
	public static SblCardinality getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			SblCardinality result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>SblCardinality</b></em>' literal with the specified integer value.
	 * @generated
	 */
	public static SblCardinality get(int value) {
		switch (value) {
			case REQUIRED_VALUE: return REQUIRED;
			case OPTIONAL_VALUE: return OPTIONAL;
		}
		return null;
	}

	private final int value;
	private final String name;
	private final String literal;

	private SblCardinality(int value, String name, String literal) {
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
} //SblCardinality
