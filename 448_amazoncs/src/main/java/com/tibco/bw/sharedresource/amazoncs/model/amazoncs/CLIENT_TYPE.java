package com.tibco.bw.sharedresource.amazoncs.model.amazoncs;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>CLIENT_TYPE</b></em>',
 * and utility methods for working with them.
 *
 * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsPackage#getCLIENT_TYPE()
 * @model
 * @generated
 */
public enum CLIENT_TYPE implements Enumerator {
	/**
	 * The '<em><b>BASIC</b></em>' literal object.
	 *
	 * @see #BASIC_VALUE
	 * @generated
	 * @ordered
	 */
	BASIC(0, "BASIC", "Basic"),
	/**
	 * The '<em><b>CUSTOM</b></em>' literal object.
	 *
	 * @see #CUSTOM_VALUE
	 * @generated
	 * @ordered
	 */
	CUSTOM(1, "CUSTOM", "Custom");

	/**
	 * The '<em><b>BASIC</b></em>' literal value.
	 *
	 * @see #BASIC
	 * @model literal="Basic"
	 * @generated
	 * @ordered
	 */
	public static final int BASIC_VALUE = 0;

	/**
	 * The '<em><b>CUSTOM</b></em>' literal value.
	 *
	 * @see #CUSTOM
	 * @model literal="Custom"
	 * @generated
	 * @ordered
	 */
	public static final int CUSTOM_VALUE = 1;

	/**
	 * An array of all the '<em><b>CLIENT_TYPE</b></em>' enumerators.
	 *
	 * @generated
	 */
	private static final CLIENT_TYPE[] VALUES_ARRAY = new CLIENT_TYPE[] {
		BASIC,
		CUSTOM
	};

	/**
	 * A public read-only list of all the '<em><b>CLIENT_TYPE</b></em>' enumerators.
	 *
	 * @generated
	 */
	public static final List<CLIENT_TYPE> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>CLIENT_TYPE</b></em>' literal with the specified literal value.
	 *
	 * @param literal the literal.
	 * @return the matching enumerator or <code>null</code>.
	 * @generated
	 */
	public static CLIENT_TYPE get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			CLIENT_TYPE result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>CLIENT_TYPE</b></em>' literal with the specified name.
	 *
	 * @param name the name.
	 * @return the matching enumerator or <code>null</code>.
	 * @generated
	 */
	public static CLIENT_TYPE getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			CLIENT_TYPE result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>CLIENT_TYPE</b></em>' literal with the specified integer value.
	 *
	 * @param value the integer value.
	 * @return the matching enumerator or <code>null</code>.
	 * @generated
	 */
	public static CLIENT_TYPE get(int value) {
		switch (value) {
			case BASIC_VALUE: return BASIC;
			case CUSTOM_VALUE: return CUSTOM;
		}
		return null;
	}

	/**
	 * @generated
	 */
	private final int value;

	/**
	 * @generated
	 */
	private final String name;

	/**
	 * @generated
	 */
	private final String literal;

	/**
	 * Only this class can construct instances.
	 *
	 * @generated
	 */
	private CLIENT_TYPE(int value, String name, String literal) {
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
	 *
	 * @generated
	 */
	@Override
	public String toString() {
		return literal;
	}

} //CLIENT_TYPE
