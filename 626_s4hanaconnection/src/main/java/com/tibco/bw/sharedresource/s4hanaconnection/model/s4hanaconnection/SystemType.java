package com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>System Type</b></em>',
 * and utility methods for working with them.
 *
 * @see com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4hanaconnectionPackage#getSystemType()
 * @model
 * @generated
 */
public enum SystemType implements Enumerator {
	/**
	 * The '<em><b>SANDBOX</b></em>' literal object.
	 *
	 * @see #SANDBOX_VALUE
	 * @generated
	 * @ordered
	 */
	SANDBOX(0, "SANDBOX", "Sandbox"),
	/**
	 * The '<em><b>PUBLIC</b></em>' literal object.
	 *
	 * @see #PUBLIC_VALUE
	 * @generated
	 * @ordered
	 */
	PUBLIC(1, "PUBLIC", "Public"),
	/**
	 * The '<em><b>PRIVATE</b></em>' literal object.
	 *
	 * @see #PRIVATE_VALUE
	 * @generated
	 * @ordered
	 */
	PRIVATE(2, "PRIVATE", "Private");

	/**
	 * The '<em><b>SANDBOX</b></em>' literal value.
	 *
	 * @see #SANDBOX
	 * @model literal="Sandbox"
	 * @generated
	 * @ordered
	 */
	public static final int SANDBOX_VALUE = 0;

	/**
	 * The '<em><b>PUBLIC</b></em>' literal value.
	 *
	 * @see #PUBLIC
	 * @model literal="Public"
	 * @generated
	 * @ordered
	 */
	public static final int PUBLIC_VALUE = 1;

	/**
	 * The '<em><b>PRIVATE</b></em>' literal value.
	 *
	 * @see #PRIVATE
	 * @model literal="Private"
	 * @generated
	 * @ordered
	 */
	public static final int PRIVATE_VALUE = 2;

	/**
	 * An array of all the '<em><b>System Type</b></em>' enumerators.
	 *
	 * @generated
	 */
	private static final SystemType[] VALUES_ARRAY = new SystemType[] {
		SANDBOX,
		PUBLIC,
		PRIVATE
	};

	/**
	 * A public read-only list of all the '<em><b>System Type</b></em>' enumerators.
	 *
	 * @generated
	 */
	public static final List<SystemType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>System Type</b></em>' literal with the specified literal value.
	 *
	 * @param literal the literal.
	 * @return the matching enumerator or <code>null</code>.
	 * @generated
	 */
	public static SystemType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			SystemType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>System Type</b></em>' literal with the specified name.
	 *
	 * @param name the name.
	 * @return the matching enumerator or <code>null</code>.
	 * @generated
	 */
	public static SystemType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			SystemType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>System Type</b></em>' literal with the specified integer value.
	 *
	 * @param value the integer value.
	 * @return the matching enumerator or <code>null</code>.
	 * @generated
	 */
	public static SystemType get(int value) {
		switch (value) {
			case SANDBOX_VALUE: return SANDBOX;
			case PUBLIC_VALUE: return PUBLIC;
			case PRIVATE_VALUE: return PRIVATE;
		}
		return null;
	}

	/**
	 * @generated
	 */
	private final int value;

	/**
	 * @generated
	 */
	private final String name;

	/**
	 * @generated
	 */
	private final String literal;

	/**
	 * Only this class can construct instances.
	 *
	 * @generated
	 */
	private SystemType(int value, String name, String literal) {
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
	 *
	 * @generated
	 */
	@Override
	public String toString() {
		return literal;
	}

} //SystemType
