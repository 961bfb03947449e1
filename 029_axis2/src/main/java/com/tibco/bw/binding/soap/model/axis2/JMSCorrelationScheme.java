package com.tibco.bw.binding.soap.model.axis2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>JMSCorrelationScheme</b></em>',
 * and utility methods for working with them.
 * The literals are the constant names.
 * @model
 * @generated
 */
public enum JMSCorrelationScheme implements Enumerator {
	MESSAGEID_TO_CORRELATIONID(0, "MESSAGEID_TO_CORRELATIONID", "MESSAGEID_TO_CORRELATIONID"),
	CORRELATIONID_TO_CORRELATIONID(1, "CORRELATIONID_TO_CORRELATIONID", "CORRELATIONID_TO_CORRELATIONID");

	public static final int MESSAGEID_TO_CORRELATIONID_VALUE = 0;

	public static final int CORRELATIONID_TO_CORRELATIONID_VALUE = 1;

	private static final JMSCorrelationScheme[] VALUES_ARRAY =
		new JMSCorrelationScheme[] {
			MESSAGEID_TO_CORRELATIONID,
			CORRELATIONID_TO_CORRELATIONID,
		};

	public static final List<JMSCorrelationScheme> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>JMSCorrelationScheme</b></em>' literal with the specified literal value.
	 * @generated
	 */
	public static JMSCorrelationScheme get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			JMSCorrelationScheme result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>JMSCorrelationScheme</b></em>' literal with the specified name.
	 * @generated
	 */
	public static JMSCorrelationScheme getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			JMSCorrelationScheme result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>JMSCorrelationScheme</b></em>' literal with the specified integer value.
	 * @generated
	 */
	public static JMSCorrelationScheme get(int value) {
		switch (value) {
			case MESSAGEID_TO_CORRELATIONID_VALUE: return MESSAGEID_TO_CORRELATIONID;
			case CORRELATIONID_TO_CORRELATIONID_VALUE: return CORRELATIONID_TO_CORRELATIONID;
		}
		return null;
	}

	private final int value;
	private final String name;
	private final String literal;

	private JMSCorrelationScheme(int value, String name, String literal) {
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
} //JMSCorrelationScheme
