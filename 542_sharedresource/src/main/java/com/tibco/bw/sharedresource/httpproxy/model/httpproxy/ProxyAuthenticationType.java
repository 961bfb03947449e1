package com.tibco.bw.sharedresource.httpproxy.model.httpproxy;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>Proxy Authentication Type</b></em>',
 * and utility methods for working with them.
 *
 * @see com.tibco.bw.sharedresource.httpproxy.model.httpproxy.HttpProxyPackage#getProxyAuthenticationType()
 * @model
 * @generated
 */
public enum ProxyAuthenticationType implements Enumerator {
	/**
	 * The '<em><b>NONE</b></em>' literal object.
	 *
	 * @see #NONE_VALUE
	 * @generated
	 * @ordered
	 */
	NONE(0, "NONE", "NONE"),
	/**
	 * The '<em><b>BASIC</b></em>' literal object.
	 *
	 * @see #BASIC_VALUE
	 * @generated
	 * @ordered
	 */
	BASIC(1, "BASIC", "BASIC"),
	/**
	 * The '<em><b>NTLM</b></em>' literal object.
	 *
	 * @see #NTLM_VALUE
	 * @generated
	 * @ordered
	 */
	NTLM(2, "NTLM", "NTLM");

	/**
	 * The '<em><b>NONE</b></em>' literal value.
	 *
	 * @see #NONE
	 * @model literal="NONE"
	 * @generated
	 * @ordered
	 */
	public static final int NONE_VALUE = 0;

	/**
	 * The '<em><b>BASIC</b></em>' literal value.
	 *
	 * @see #BASIC
	 * @model literal="BASIC"
	 * @generated
	 * @ordered
	 */
	public static final int BASIC_VALUE = 1;

	/**
	 * The '<em><b>NTLM</b></em>' literal value.
	 *
	 * @see #NTLM
	 * @model literal="NTLM"
	 * @generated
	 * @ordered
	 */
	public static final int NTLM_VALUE = 2;

	/**
	 * An array of all the '<em><b>Proxy Authentication Type</b></em>' enumerators.
	 *
	 * @generated
	 */
	private static final ProxyAuthenticationType[] VALUES_ARRAY = new ProxyAuthenticationType[] {
		NONE,
		BASIC,
		NTLM
	};

	/**
	 * A public read-only list of all the '<em><b>Proxy Authentication Type</b></em>' enumerators.
	 *
	 * @generated
	 */
	public static final List<ProxyAuthenticationType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Proxy Authentication Type</b></em>' literal with the specified literal value.
	 *
	 * @param literal the literal.
	 * @return the matching enumerator or <code>null</code>.
	 * @generated
	 */
	public static ProxyAuthenticationType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ProxyAuthenticationType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Proxy Authentication Type</b></em>' literal with the specified name.
	 *
	 * @param name the name.
	 * @return the matching enumerator or <code>null</code>.
	 * @generated
	 */
	public static ProxyAuthenticationType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ProxyAuthenticationType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Proxy Authentication Type</b></em>' literal with the specified integer value.
	 *
	 * @param value the integer value.
	 * @return the matching enumerator or <code>null</code>.
	 * @generated
	 */
	public static ProxyAuthenticationType get(int value) {
		switch (value) {
			case NONE_VALUE: return NONE;
			case BASIC_VALUE: return BASIC;
			case NTLM_VALUE: return NTLM;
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
	private ProxyAuthenticationType(int value, String name, String literal) {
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

} //ProxyAuthenticationType
