package com.tibco.bw.binding.soap.model.axis2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>JMSMessagingStyle</b></em>',
 * and utility methods for working with them.
 * "Default" and "QUEUE" are the model's default literals; GENERIC and TOPIC are written as QUEUE.
 * @model
 * @generated
 */
public enum JMSMessagingStyle implements Enumerator {
	DEFAULT(0, "Default", "Default"),
	GENERIC(1, "GENERIC", "GENERIC"),
	QUEUE(2, "QUEUE", "QUEUE"),
	TOPIC(3, "TOPIC", "TOPIC");

	public static final int DEFAULT_VALUE = 0;

	public static final int GENERIC_VALUE = 1;

	public static final int QUEUE_VALUE = 2;

	public static final int TOPIC_VALUE = 3;

	private static final JMSMessagingStyle[] VALUES_ARRAY =
		new JMSMessagingStyle[] {
			DEFAULT,
			GENERIC,
			QUEUE,
			TOPIC,
		};

	public static final List<JMSMessagingStyle> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>JMSMessagingStyle</b></em>' literal with the specified literal value.
	 * @generated
	 */
	public static JMSMessagingStyle get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			JMSMessagingStyle result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>JMSMessagingStyle</b></em>' literal with the specified name.
	 * @generated
	 */
	public static JMSMessagingStyle getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			JMSMessagingStyle result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>JMSMessagingStyle</b></em>' literal with the specified integer value.
	 * @generated
	 */
	public static JMSMessagingStyle get(int value) {
		switch (value) {
			case DEFAULT_VALUE: return DEFAULT;
			case GENERIC_VALUE: return GENERIC;
			case QUEUE_VALUE: return QUEUE;
			case TOPIC_VALUE: return TOPIC;
		}
		return null;
	}

	private final int value;
	private final String name;
	private final String literal;

	private JMSMessagingStyle(int value, String name, String literal) {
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
} //JMSMessagingStyle
