package com.tibco.bw.sharedresource.amazoncs.model.amazoncs;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>Idp Enum</b></em>',
 * and utility methods for working with them.
 *
 * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsPackage#getIdpEnum()
 * @model
 * @generated
 */
public enum IdpEnum implements Enumerator {
	/**
	 * The '<em><b>PING_FEDERATE</b></em>' literal object.
	 *
	 * @see #PING_FEDERATE_VALUE
	 * @generated
	 * @ordered
	 */
	PING_FEDERATE(0, "PING_FEDERATE", "PingFederate"),
	/**
	 * The '<em><b>ADFS</b></em>' literal object.
	 *
	 * @see #ADFS_VALUE
	 * @generated
	 * @ordered
	 */
	ADFS(1, "ADFS", "ADFS");

	/**
	 * The '<em><b>PING_FEDERATE</b></em>' literal value.
	 *
	 * @see #PING_FEDERATE
	 * @model literal="PingFederate"
	 * @generated
	 * @ordered
	 */
	public static final int PING_FEDERATE_VALUE = 0;

	/**
	 * The '<em><b>ADFS</b></em>' literal value.
	 *
	 * @see #ADFS
	 * @model literal="ADFS"
	 * @generated
	 * @ordered
	 */
	public static final int ADFS_VALUE = 1;

	/**
	 * An array of all the '<em><b>Idp Enum</b></em>' enumerators.
	 *
	 * @generated
	 */
	private static final IdpEnum[] VALUES_ARRAY = new IdpEnum[] {
		PING_FEDERATE,
		ADFS
	};

	/**
	 * A public read-only list of all the '<em><b>Idp Enum</b></em>' enumerators.
	 *
	 * @generated
	 */
	public static final List<IdpEnum> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Idp Enum</b></em>' literal with the specified literal value.
	 *
	 * @param literal the literal.
	 * @return the matching enumerator or <code>null</code>.
	 * @generated
	 */
	public static IdpEnum get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			IdpEnum result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Idp Enum</b></em>' literal with the specified name.
	 *
	 * @param name the name.
	 * @return the matching enumerator or <code>null</code>.
	 * @generated
	 */
	public static IdpEnum getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			IdpEnum result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Idp Enum</b></em>' literal with the specified integer value.
	 *
	 * @param value the integer value.
	 * @return the matching enumerator or <code>null</code>.
	 * @generated
	 */
	public static IdpEnum get(int value) {
		switch (value) {
			case PING_FEDERATE_VALUE: return PING_FEDERATE;
			case ADFS_VALUE: return ADFS;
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
	private IdpEnum(int value, String name, String literal) {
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

} //IdpEnum
