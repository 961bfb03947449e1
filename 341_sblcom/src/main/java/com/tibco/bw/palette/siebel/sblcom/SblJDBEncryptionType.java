package com.tibco.bw.palette.siebel.sblcom;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>SblJDBEncryptionType</b></em>',
 * and utility methods for working with them.
 * "None" is the connection model's default literal; RSA is the constant name.
 * @model
 * @generated
 */
public enum SblJDBEncryptionType implements Enumerator {
	NONE(0, "None", "None"),
	RSA(1, "RSA", "RSA");

	public static final int NONE_VALUE = 0;

	public static final int RSA_VALUE = 1;

	private static final SblJDBEncryptionType[] VALUES_ARRAY =
		new SblJDBEncryptionType[] {
			NONE,
			RSA,
		};

	public static final List<SblJDBEncryptionType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>SblJDBEncryptionType</b></em>' literal with the specified literal value.
	 * @generated
	 */
	public static SblJDBEncryptionType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			SblJDBEncryptionType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>SblJDBEncryptionType</b></em>' literal with the specified name.
	 * @generated
	 */
	public static SblJDBEncryptionType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			SblJDBEncryptionType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>SblJDBEncryptionType</b></em>' literal with the specified integer value.
	 * @generated
	 */
	public static SblJDBEncryptionType get(int value) {
		switch (value) {
			case NONE_VALUE: return NONE;
			case RSA_VALUE: return RSA;
		}
		return null;
	}

	private final int value;
	private final String name;
	private final String literal;

	private SblJDBEncryptionType(int value, String name, String literal) {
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
} //SblJDBEncryptionType
