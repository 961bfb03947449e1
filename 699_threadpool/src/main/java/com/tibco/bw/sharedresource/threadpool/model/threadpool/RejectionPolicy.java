package com.tibco.bw.sharedresource.threadpool.model.threadpool;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * <!-- begin-user-doc -->
 * A representation of the literals of the enumeration '<em><b>Rejection Policy</b></em>',
 * and utility methods for working with them.
 * <!-- end-user-doc -->
 * @see com.tibco.bw.sharedresource.threadpool.model.threadpool.ThreadPoolPackage#getRejectionPolicy()
 * @model
 * @generated
 */
public enum RejectionPolicy implements Enumerator {
	/**
	 * The '<em><b>BLOCKING</b></em>' literal object.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #BLOCKING
	 * @generated
	 * @ordered
	 */
	BLOCKING(0, "BLOCKING", "BLOCKING"),

		/**
	 * The '<em><b>CALLER RUNS</b></em>' literal object.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #CALLER_RUNS
	 * @generated
	 * @ordered
	 */
	CALLER_RUNS(1, "CALLER_RUNS", "CALLER_RUNS"),

		/**
	 * The '<em><b>ABORT</b></em>' literal object.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #ABORT
	 * @generated
	 * @ordered
	 */
	ABORT(2, "ABORT", "ABORT");

		/**
	 * The '<em><b>BLOCKING</b></em>' literal value.
	 * @see #BLOCKING
	 * @model 
	 * @generated
	 * @ordered
	 */
	public static final int BLOCKING_VALUE = 0;

		/**
	 * The '<em><b>CALLER RUNS</b></em>' literal value.
	 * @see #CALLER_RUNS
	 * @model 
	 * @generated
	 * @ordered
	 */
	public static final int CALLER_RUNS_VALUE = 1;

		/**
	 * The '<em><b>ABORT</b></em>' literal value.
	 * @see #ABORT
	 * @model 
	 * @generated
	 * @ordered
	 */
	public static final int ABORT_VALUE = 2;

	/**
	 * An array of all the '<em><b>Rejection Policy</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private static final RejectionPolicy[] VALUES_ARRAY =
		new RejectionPolicy[] {
			BLOCKING,
			CALLER_RUNS,
			ABORT,
		};

	/**
	 * A public read-only list of all the '<em><b>Rejection Policy</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static final List<RejectionPolicy> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Rejection Policy</b></em>' literal with the specified literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static RejectionPolicy get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			RejectionPolicy result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Rejection Policy</b></em>' literal with the specified name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static RejectionPolicy getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			RejectionPolicy result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Rejection Policy</b></em>' literal with the specified integer value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static RejectionPolicy get(int value) {
		switch (value) {
			case BLOCKING_VALUE: return BLOCKING;
			case CALLER_RUNS_VALUE: return CALLER_RUNS;
			case ABORT_VALUE: return ABORT;
		}
		return null;	
	}

	private final int value;

	private final String name;

	private final String literal;

	/**
	 * Only this class can construct instances.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private RejectionPolicy(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	/**
	 * Returns the integer value of the enumerator.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public int getValue() {
	  return value;
	}

	/**
	 * Returns the name of the enumerator.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getName() {
		return name;
	}

	/**
	 * Returns the literal value of the enumerator, which is its string representation.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getLiteral() {
		return literal;
	}

	/**
	 * Returns the literal value of the enumerator, which is its string representation.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String toString() {
		return literal;
	}
	
} //RejectionPolicy
