package com.tibco.bw.binding.soap.model.axis2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>JMSMessagePriority</b></em>',
 * and utility methods for working with them.
 * The JMS priorities 0 to 9: each value is the priority, and its literal is the digit. FOUR, the JMS default, comes first.
 * @model
 * @generated
 */
public enum JMSMessagePriority implements Enumerator {
	FOUR(4, "4", "4"),
	ZERO(0, "0", "0"),
	ONE(1, "1", "1"),
	TWO(2, "2", "2"),
	THREE(3, "3", "3"),
	FIVE(5, "5", "5"),
	SIX(6, "6", "6"),
	SEVEN(7, "7", "7"),
	EIGHT(8, "8", "8"),
	NINE(9, "9", "9");

	public static final int FOUR_VALUE = 4;

	public static final int ZERO_VALUE = 0;

	public static final int ONE_VALUE = 1;

	public static final int TWO_VALUE = 2;

	public static final int THREE_VALUE = 3;

	public static final int FIVE_VALUE = 5;

	public static final int SIX_VALUE = 6;

	public static final int SEVEN_VALUE = 7;

	public static final int EIGHT_VALUE = 8;

	public static final int NINE_VALUE = 9;

	private static final JMSMessagePriority[] VALUES_ARRAY =
		new JMSMessagePriority[] {
			FOUR,
			ZERO,
			ONE,
			TWO,
			THREE,
			FIVE,
			SIX,
			SEVEN,
			EIGHT,
			NINE,
		};

	public static final List<JMSMessagePriority> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>JMSMessagePriority</b></em>' literal with the specified literal value.
	 * @generated
	 */
	public static JMSMessagePriority get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			JMSMessagePriority result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>JMSMessagePriority</b></em>' literal with the specified name.
	 * @generated
	 */
	public static JMSMessagePriority getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			JMSMessagePriority result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>JMSMessagePriority</b></em>' literal with the specified integer value.
	 * @generated
	 */
	public static JMSMessagePriority get(int value) {
		switch (value) {
			case FOUR_VALUE: return FOUR;
			case ZERO_VALUE: return ZERO;
			case ONE_VALUE: return ONE;
			case TWO_VALUE: return TWO;
			case THREE_VALUE: return THREE;
			case FIVE_VALUE: return FIVE;
			case SIX_VALUE: return SIX;
			case SEVEN_VALUE: return SEVEN;
			case EIGHT_VALUE: return EIGHT;
			case NINE_VALUE: return NINE;
		}
		return null;
	}

	private final int value;
	private final String name;
	private final String literal;

	private JMSMessagePriority(int value, String name, String literal) {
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
} //JMSMessagePriority
