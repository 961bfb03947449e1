package com.tibco.bw.binding.soap.model.axis2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>JMSMessageType</b></em>',
 * and utility methods for working with them.
 * "Default" and "Bytes" are the model's default literals; "Text" is written the same way.
 * @model
 * @generated
 */
public enum JMSMessageType implements Enumerator {
	DEFAULT(0, "Default", "Default"),
	TEXT(1, "Text", "Text"),
	BYTES(2, "Bytes", "Bytes");

	public static final int DEFAULT_VALUE = 0;

	public static final int TEXT_VALUE = 1;

	public static final int BYTES_VALUE = 2;

	private static final JMSMessageType[] VALUES_ARRAY =
		new JMSMessageType[] {
			DEFAULT,
			TEXT,
			BYTES,
		};

	public static final List<JMSMessageType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>JMSMessageType</b></em>' literal with the specified literal value.
	 * @generated
	 */
	public static JMSMessageType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			JMSMessageType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>JMSMessageType</b></em>' literal with the specified name.
	 * @generated
	 */
	public static JMSMessageType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			JMSMessageType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>JMSMessageType</b></em>' literal with the specified integer value.
	 * @generated
	 */
	public static JMSMessageType get(int value) {
		switch (value) {
			case DEFAULT_VALUE: return DEFAULT;
			case TEXT_VALUE: return TEXT;
			case BYTES_VALUE: return BYTES;
		}
		return null;
	}

	private final int value;
	private final String name;
	private final String literal;

	private JMSMessageType(int value, String name, String literal) {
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
} //JMSMessageType
