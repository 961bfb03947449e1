package com.tibco.bw.palette.siebel.model.siebel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>AckMode</b></em>',
 * and utility methods for working with them.
 * The literal follows the other palettes' AckMode.AUTO ("Auto").
 * @model
 * @generated
 */
public enum AckMode implements Enumerator {
	AUTO(0, "Auto", "Auto");

	public static final int AUTO_VALUE = 0;

	private static final AckMode[] VALUES_ARRAY =
		new AckMode[] {
			AUTO,
		};

	public static final List<AckMode> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>AckMode</b></em>' literal with the specified literal value.
	 * @generated
	 */
	public static AckMode get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			AckMode result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>AckMode</b></em>' literal with the specified name.
	 * @generated
	 */
	public static AckMode getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			AckMode result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>AckMode</b></em>' literal with the specified integer value.
	 * @generated
	 */
	public static AckMode get(int value) {
		switch (value) {
			case AUTO_VALUE: return AUTO;
		}
		return null;
	}

	private final int value;
	private final String name;
	private final String literal;

	private AckMode(int value, String name, String literal) {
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
} //AckMode
