package com.tibco.bw.binding.soap.model.axis2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>UndescribedHeaderType</b></em>',
 * and utility methods for working with them.
 * The literal strings are not in the sources: they are the constant names written as words.
 * @model
 * @generated
 */
public enum UndescribedHeaderType implements Enumerator {
	HEADER_PART(0, "HeaderPart", "HeaderPart"),
	ELEMENT(1, "Element", "Element");

	public static final int HEADER_PART_VALUE = 0;

	public static final int ELEMENT_VALUE = 1;

	private static final UndescribedHeaderType[] VALUES_ARRAY =
		new UndescribedHeaderType[] {
			HEADER_PART,
			ELEMENT,
		};

	public static final List<UndescribedHeaderType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>UndescribedHeaderType</b></em>' literal with the specified literal value.
	 * @generated
	 */
	public static UndescribedHeaderType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			UndescribedHeaderType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>UndescribedHeaderType</b></em>' literal with the specified name.
	 * @generated
	 */
	public static UndescribedHeaderType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			UndescribedHeaderType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>UndescribedHeaderType</b></em>' literal with the specified integer value.
	 * @generated
	 */
	public static UndescribedHeaderType get(int value) {
		switch (value) {
			case HEADER_PART_VALUE: return HEADER_PART;
			case ELEMENT_VALUE: return ELEMENT;
		}
		return null;
	}

	private final int value;
	private final String name;
	private final String literal;

	private UndescribedHeaderType(int value, String name, String literal) {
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
} //UndescribedHeaderType
