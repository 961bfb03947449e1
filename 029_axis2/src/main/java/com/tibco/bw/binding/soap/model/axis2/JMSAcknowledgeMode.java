package com.tibco.bw.binding.soap.model.axis2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>JMSAcknowledgeMode</b></em>',
 * and utility methods for working with them.
 * The literals are the constant names, as the JMS acknowledge mode names are.
 * @model
 * @generated
 */
public enum JMSAcknowledgeMode implements Enumerator {
	AUTO_ACKNOWLEDGE(0, "AUTO_ACKNOWLEDGE", "AUTO_ACKNOWLEDGE"),
	CLIENT_ACKNOWLEDGE(1, "CLIENT_ACKNOWLEDGE", "CLIENT_ACKNOWLEDGE"),
	DUPS_OK_ACKNOWLEDGE(2, "DUPS_OK_ACKNOWLEDGE", "DUPS_OK_ACKNOWLEDGE"),
	TIBCO_EMS_EXPLICIT(3, "TIBCO_EMS_EXPLICIT", "TIBCO_EMS_EXPLICIT"),
	TIBCO_EMS_EXPLICIT_DUPS_OK(4, "TIBCO_EMS_EXPLICIT_DUPS_OK", "TIBCO_EMS_EXPLICIT_DUPS_OK");

	public static final int AUTO_ACKNOWLEDGE_VALUE = 0;

	public static final int CLIENT_ACKNOWLEDGE_VALUE = 1;

	public static final int DUPS_OK_ACKNOWLEDGE_VALUE = 2;

	public static final int TIBCO_EMS_EXPLICIT_VALUE = 3;

	public static final int TIBCO_EMS_EXPLICIT_DUPS_OK_VALUE = 4;

	private static final JMSAcknowledgeMode[] VALUES_ARRAY =
		new JMSAcknowledgeMode[] {
			AUTO_ACKNOWLEDGE,
			CLIENT_ACKNOWLEDGE,
			DUPS_OK_ACKNOWLEDGE,
			TIBCO_EMS_EXPLICIT,
			TIBCO_EMS_EXPLICIT_DUPS_OK,
		};

	public static final List<JMSAcknowledgeMode> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>JMSAcknowledgeMode</b></em>' literal with the specified literal value.
	 * @generated
	 */
	public static JMSAcknowledgeMode get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			JMSAcknowledgeMode result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>JMSAcknowledgeMode</b></em>' literal with the specified name.
	 * @generated
	 */
	public static JMSAcknowledgeMode getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			JMSAcknowledgeMode result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>JMSAcknowledgeMode</b></em>' literal with the specified integer value.
	 * @generated
	 */
	public static JMSAcknowledgeMode get(int value) {
		switch (value) {
			case AUTO_ACKNOWLEDGE_VALUE: return AUTO_ACKNOWLEDGE;
			case CLIENT_ACKNOWLEDGE_VALUE: return CLIENT_ACKNOWLEDGE;
			case DUPS_OK_ACKNOWLEDGE_VALUE: return DUPS_OK_ACKNOWLEDGE;
			case TIBCO_EMS_EXPLICIT_VALUE: return TIBCO_EMS_EXPLICIT;
			case TIBCO_EMS_EXPLICIT_DUPS_OK_VALUE: return TIBCO_EMS_EXPLICIT_DUPS_OK;
		}
		return null;
	}

	private final int value;
	private final String name;
	private final String literal;

	private JMSAcknowledgeMode(int value, String name, String literal) {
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
} //JMSAcknowledgeMode
