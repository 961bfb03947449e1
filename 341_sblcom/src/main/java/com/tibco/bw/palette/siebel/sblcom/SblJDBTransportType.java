package com.tibco.bw.palette.siebel.sblcom;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>SblJDBTransportType</b></em>',
 * and utility methods for working with them.
 * The name goes into the connect string: siebel.&lt;transport&gt;.&lt;encryption&gt;.&lt;compression&gt;.
 * @model
 * @generated
 */
public enum SblJDBTransportType implements Enumerator {
	TCPIP(0, "TCPIP", "TCPIP");

	public static final int TCPIP_VALUE = 0;

	private static final SblJDBTransportType[] VALUES_ARRAY =
		new SblJDBTransportType[] {
			TCPIP,
		};

	public static final List<SblJDBTransportType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>SblJDBTransportType</b></em>' literal with the specified literal value.
	 * @generated
	 */
	public static SblJDBTransportType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			SblJDBTransportType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>SblJDBTransportType</b></em>' literal with the specified name.
	 * @generated
	 */
	public static SblJDBTransportType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			SblJDBTransportType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>SblJDBTransportType</b></em>' literal with the specified integer value.
	 * @generated
	 */
	public static SblJDBTransportType get(int value) {
		switch (value) {
			case TCPIP_VALUE: return TCPIP;
		}
		return null;
	}

	private final int value;
	private final String name;
	private final String literal;

	private SblJDBTransportType(int value, String name, String literal) {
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
} //SblJDBTransportType
