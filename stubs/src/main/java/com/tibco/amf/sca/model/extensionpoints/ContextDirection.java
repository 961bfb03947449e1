// Stand-in for the SCA extension-point model of the platform (com.tibco.amf.sca.model.extensionpoints): only what the project calls.
package com.tibco.amf.sca.model.extensionpoints;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>ContextDirection</b></em>',
 * and utility methods for working with them.
 * The direction of a context parameter: in the request, the reply or a fault.
 * @model
 * @generated
 */
public enum ContextDirection implements Enumerator {
	INPUT(0, "input", "input"),
	OUTPUT(1, "output", "output"),
	FAULT(2, "fault", "fault");

	public static final int INPUT_VALUE = 0;

	public static final int OUTPUT_VALUE = 1;

	public static final int FAULT_VALUE = 2;

	private static final ContextDirection[] VALUES_ARRAY =
		new ContextDirection[] {
			INPUT,
			OUTPUT,
			FAULT,
		};

	public static final List<ContextDirection> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>ContextDirection</b></em>' literal with the specified literal value.
	 * @generated
	 */
	public static ContextDirection get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ContextDirection result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>ContextDirection</b></em>' literal with the specified name.
	 * @generated
	 */
	public static ContextDirection getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ContextDirection result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>ContextDirection</b></em>' literal with the specified integer value.
	 * @generated
	 */
	public static ContextDirection get(int value) {
		switch (value) {
			case INPUT_VALUE: return INPUT;
			case OUTPUT_VALUE: return OUTPUT;
			case FAULT_VALUE: return FAULT;
		}
		return null;
	}

	private final int value;
	private final String name;
	private final String literal;

	private ContextDirection(int value, String name, String literal) {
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
} //ContextDirection
