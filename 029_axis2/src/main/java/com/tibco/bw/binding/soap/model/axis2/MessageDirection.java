package com.tibco.bw.binding.soap.model.axis2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>MessageDirection</b></em>',
 * and utility methods for working with them.
 * The literals are the names of the WSDL elements for the three kinds of message.
 * @model
 * @generated
 */
public enum MessageDirection implements Enumerator {
	INPUT_LITERAL(0, "input", "input"),
	OUTPUT_LITERAL(1, "output", "output"),
	FAULT_LITERAL(2, "fault", "fault");

	public static final int INPUT_LITERAL_VALUE = 0;

	public static final int OUTPUT_LITERAL_VALUE = 1;

	public static final int FAULT_LITERAL_VALUE = 2;

	private static final MessageDirection[] VALUES_ARRAY =
		new MessageDirection[] {
			INPUT_LITERAL,
			OUTPUT_LITERAL,
			FAULT_LITERAL,
		};

	public static final List<MessageDirection> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>MessageDirection</b></em>' literal with the specified literal value.
	 * @generated
	 */
	public static MessageDirection get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MessageDirection result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>MessageDirection</b></em>' literal with the specified name.
	 * @generated
	 */
	public static MessageDirection getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MessageDirection result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>MessageDirection</b></em>' literal with the specified integer value.
	 * @generated
	 */
	public static MessageDirection get(int value) {
		switch (value) {
			case INPUT_LITERAL_VALUE: return INPUT_LITERAL;
			case OUTPUT_LITERAL_VALUE: return OUTPUT_LITERAL;
			case FAULT_LITERAL_VALUE: return FAULT_LITERAL;
		}
		return null;
	}

	private final int value;
	private final String name;
	private final String literal;

	private MessageDirection(int value, String name, String literal) {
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
} //MessageDirection
