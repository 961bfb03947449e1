package com.tibco.bw.binding.soap.model.axis2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>JMSDeliveryMode</b></em>',
 * and utility methods for working with them.
 * The literals are the JMS delivery mode names, as the constants.
 * @model
 * @generated
 */
public enum JMSDeliveryMode implements Enumerator {
	PERSISTENT(0, "PERSISTENT", "PERSISTENT"),
	NON_PERSISTENT(1, "NON_PERSISTENT", "NON_PERSISTENT");

	public static final int PERSISTENT_VALUE = 0;

	public static final int NON_PERSISTENT_VALUE = 1;

	private static final JMSDeliveryMode[] VALUES_ARRAY =
		new JMSDeliveryMode[] {
			PERSISTENT,
			NON_PERSISTENT,
		};

	public static final List<JMSDeliveryMode> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>JMSDeliveryMode</b></em>' literal with the specified literal value.
	 * @generated
	 */
	public static JMSDeliveryMode get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			JMSDeliveryMode result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>JMSDeliveryMode</b></em>' literal with the specified name.
	 * @generated
	 */
	public static JMSDeliveryMode getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			JMSDeliveryMode result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>JMSDeliveryMode</b></em>' literal with the specified integer value.
	 * @generated
	 */
	public static JMSDeliveryMode get(int value) {
		switch (value) {
			case PERSISTENT_VALUE: return PERSISTENT;
			case NON_PERSISTENT_VALUE: return NON_PERSISTENT;
		}
		return null;
	}

	private final int value;
	private final String name;
	private final String literal;

	private JMSDeliveryMode(int value, String name, String literal) {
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
} //JMSDeliveryMode
