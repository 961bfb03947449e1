package com.tibco.bw.core.model.internalactivities;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * <!-- begin-user-doc -->
 * A representation of the literals of the enumeration '<em><b>Activity Context Direction</b></em>',
 * and utility methods for working with them: which message of the operation a Get Context or Set
 * Context activity works on.
 * <!-- end-user-doc -->
 * @see com.tibco.bw.core.model.internalactivities.InternalactivitiesPackage#getActivityContextDirection()
 * @model
 * @generated
 */
public enum ActivityContextDirection implements Enumerator {
	/**
	 * The '<em><b>INPUT</b></em>' literal object.
	 * @generated
	 */
	INPUT(0, "INPUT", "INPUT"),

	/**
	 * The '<em><b>OUTPUT</b></em>' literal object.
	 * @generated
	 */
	OUTPUT(1, "OUTPUT", "OUTPUT"),

	/**
	 * The '<em><b>FAULT</b></em>' literal object.
	 * @generated
	 */
	FAULT(2, "FAULT", "FAULT");

	public static final int INPUT_VALUE = 0;

	public static final int OUTPUT_VALUE = 1;

	public static final int FAULT_VALUE = 2;

	private static final ActivityContextDirection[] VALUES_ARRAY = new ActivityContextDirection[] { INPUT, OUTPUT, FAULT, };

	/**
	 * A public read-only list of all the '<em><b>Activity Context Direction</b></em>' enumerators.
	 * @generated
	 */
	public static final List<ActivityContextDirection> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Activity Context Direction</b></em>' literal with the specified literal value.
	 * @generated
	 */
	public static ActivityContextDirection get(String literal) {
		for (ActivityContextDirection result : VALUES_ARRAY) {
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Activity Context Direction</b></em>' literal with the specified name.
	 * @generated
	 */
	public static ActivityContextDirection getByName(String name) {
		for (ActivityContextDirection result : VALUES_ARRAY) {
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Activity Context Direction</b></em>' literal with the specified integer value.
	 * @generated
	 */
	public static ActivityContextDirection get(int value) {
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

	private ActivityContextDirection(int value, String name, String literal) {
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

} //ActivityContextDirection
