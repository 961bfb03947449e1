package com.tibco.bw.sharedresource.smpp.model.smpp;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>Binding Type</b></em>',
 * and utility methods for working with them.
 *
 * @see com.tibco.bw.sharedresource.smpp.model.smpp.SmppPackage#getBindingType()
 * @model
 * @generated
 */
public enum BindingType implements Enumerator {
	/**
	 * The '<em><b>BIND_TX</b></em>' literal object.
	 *
	 * @see #BIND_TX_VALUE
	 * @generated
	 * @ordered
	 */
	BIND_TX(0, "BIND_TX", "Send"),
	/**
	 * The '<em><b>BIND_RX</b></em>' literal object.
	 *
	 * @see #BIND_RX_VALUE
	 * @generated
	 * @ordered
	 */
	BIND_RX(1, "BIND_RX", "Receive"),
	/**
	 * The '<em><b>BIND_TRX</b></em>' literal object.
	 *
	 * @see #BIND_TRX_VALUE
	 * @generated
	 * @ordered
	 */
	BIND_TRX(2, "BIND_TRX", "Send and receive");

	/**
	 * The '<em><b>BIND_TX</b></em>' literal value.
	 *
	 * @see #BIND_TX
	 * @model literal="Send"
	 * @generated
	 * @ordered
	 */
	public static final int BIND_TX_VALUE = 0;

	/**
	 * The '<em><b>BIND_RX</b></em>' literal value.
	 *
	 * @see #BIND_RX
	 * @model literal="Receive"
	 * @generated
	 * @ordered
	 */
	public static final int BIND_RX_VALUE = 1;

	/**
	 * The '<em><b>BIND_TRX</b></em>' literal value.
	 *
	 * @see #BIND_TRX
	 * @model literal="Send and receive"
	 * @generated
	 * @ordered
	 */
	public static final int BIND_TRX_VALUE = 2;

	/**
	 * An array of all the '<em><b>Binding Type</b></em>' enumerators.
	 *
	 * @generated
	 */
	private static final BindingType[] VALUES_ARRAY = new BindingType[] {
		BIND_TX,
		BIND_RX,
		BIND_TRX
	};

	/**
	 * A public read-only list of all the '<em><b>Binding Type</b></em>' enumerators.
	 *
	 * @generated
	 */
	public static final List<BindingType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Binding Type</b></em>' literal with the specified literal value.
	 *
	 * @param literal the literal.
	 * @return the matching enumerator or <code>null</code>.
	 * @generated
	 */
	public static BindingType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			BindingType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Binding Type</b></em>' literal with the specified name.
	 *
	 * @param name the name.
	 * @return the matching enumerator or <code>null</code>.
	 * @generated
	 */
	public static BindingType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			BindingType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Binding Type</b></em>' literal with the specified integer value.
	 *
	 * @param value the integer value.
	 * @return the matching enumerator or <code>null</code>.
	 * @generated
	 */
	public static BindingType get(int value) {
		switch (value) {
			case BIND_TX_VALUE: return BIND_TX;
			case BIND_RX_VALUE: return BIND_RX;
			case BIND_TRX_VALUE: return BIND_TRX;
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
	private BindingType(int value, String name, String literal) {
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

} //BindingType
