package com.tibco.bw.palette.http.model.http;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

public enum AuthScheme implements Enumerator {
	NONE(0, "NONE", "NONE"),

	BASIC(1, "BASIC", "BASIC"),

	NTLM(2, "NTLM", "NTLM");

	/**
	 * The '<em><b>NONE</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #NONE
	 * @generated
	 * @ordered
	 */
	public static final int NONE_VALUE = 0;

	/**
	 * The '<em><b>BASIC</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #BASIC
	 * @generated
	 * @ordered
	 */
	public static final int BASIC_VALUE = 1;

	/**
	 * The '<em><b>NTLM</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #NTLM
	 * @generated
	 * @ordered
	 */
	public static final int NTLM_VALUE = 2;

	/**
	 * An array of all the '<em><b>Auth Scheme</b></em>' enumerators. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	private static final AuthScheme[] VALUES_ARRAY = new AuthScheme[] { NONE, BASIC, NTLM, };

	/**
	 * A public read-only list of all the '<em><b>Auth Scheme</b></em>'
	 * enumerators. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public static final List<AuthScheme> VALUES = Collections.unmodifiableList(Arrays
			.asList(VALUES_ARRAY));
	
	/**
	 * Returns the '<em><b>Auth Scheme</b></em>' literal with the specified literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public static AuthScheme get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			AuthScheme result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Auth Scheme</b></em>' literal with the specified name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public static AuthScheme getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			AuthScheme result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Auth Scheme</b></em>' literal with the specified integer value. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public static AuthScheme get(int value) {
		switch (value) {
		case NONE_VALUE:
			return NONE;
		case BASIC_VALUE:
			return BASIC;
		case NTLM_VALUE:
			return NTLM;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	/**
	 * Only this class can construct instances. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated NOT
	 */
	private AuthScheme(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	/**
	 * Returns the literal value of the enumerator, which is its string representation. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated NOT
	 */
	public String toString() {
		return literal;
	}

	/**
	 * Returns the integer value of the enumerator. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public int getValue() {
		return value;
	}

	public String getName() {
		return name;
	}

	

	public String getLiteral() {
		return literal;
	}
} // AuthScheme
