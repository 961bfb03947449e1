package com.tibco.bw.palette.siebel.sblcom;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>SblObjectType</b></em>',
 * and utility methods for working with them.
 * "integrationobject" is the siebel activities' default literal for their type; "businessobject" is written the same way.
 * @model
 * @generated
 */
public enum SblObjectType implements Enumerator {
	INTEGRATIONOBJECT(0, "integrationobject", "integrationobject"),
	BUSINESSOBJECT(1, "businessobject", "businessobject");

	public static final int INTEGRATIONOBJECT_VALUE = 0;

	public static final int BUSINESSOBJECT_VALUE = 1;

	private static final SblObjectType[] VALUES_ARRAY =
		new SblObjectType[] {
			INTEGRATIONOBJECT,
			BUSINESSOBJECT,
		};

	public static final List<SblObjectType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>SblObjectType</b></em>' literal with the specified literal value.
	 * @generated
	 */
	public static SblObjectType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			SblObjectType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>SblObjectType</b></em>' literal with the specified name.
	 * @generated
	 */
	public static SblObjectType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			SblObjectType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>SblObjectType</b></em>' literal with the specified integer value.
	 * @generated
	 */
	public static SblObjectType get(int value) {
		switch (value) {
			case INTEGRATIONOBJECT_VALUE: return INTEGRATIONOBJECT;
			case BUSINESSOBJECT_VALUE: return BUSINESSOBJECT;
		}
		return null;
	}

	private final int value;
	private final String name;
	private final String literal;

	private SblObjectType(int value, String name, String literal) {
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
} //SblObjectType
