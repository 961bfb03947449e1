package com.tibco.bw.palette.siebel.sblcom;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>SblJDBCompressionType</b></em>',
 * and utility methods for working with them.
 * "Zlib" is the connection model's default literal; None as for the encryption type.
 * @model
 * @generated
 */
public enum SblJDBCompressionType implements Enumerator {
	ZLIB(0, "Zlib", "Zlib"),
	NONE(1, "None", "None");

	public static final int ZLIB_VALUE = 0;

	public static final int NONE_VALUE = 1;

	private static final SblJDBCompressionType[] VALUES_ARRAY =
		new SblJDBCompressionType[] {
			ZLIB,
			NONE,
		};

	public static final List<SblJDBCompressionType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>SblJDBCompressionType</b></em>' literal with the specified literal value.
	 * @generated
	 */
	public static SblJDBCompressionType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			SblJDBCompressionType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>SblJDBCompressionType</b></em>' literal with the specified name.
	 * @generated
	 */
	public static SblJDBCompressionType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			SblJDBCompressionType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>SblJDBCompressionType</b></em>' literal with the specified integer value.
	 * @generated
	 */
	public static SblJDBCompressionType get(int value) {
		switch (value) {
			case ZLIB_VALUE: return ZLIB;
			case NONE_VALUE: return NONE;
		}
		return null;
	}

	private final int value;
	private final String name;
	private final String literal;

	private SblJDBCompressionType(int value, String name, String literal) {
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
} //SblJDBCompressionType
