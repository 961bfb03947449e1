package com.tibco.bw.palette.cics.cicsmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

public enum ResponsType implements Enumerator {

	/**
	 * The '<em><b>Data Area</b></em>' literal object. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #DATA_AREA_VALUE
	 * @generated
	 * @ordered
	 */
	DATA_AREA(0, "DataArea", "DataArea"),

	/**
	 * The '<em><b>Nothing</b></em>' literal object. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #NOTHING_VALUE
	 * @generated
	 * @ordered
	 */
	NOTHING(1, "Nothing", "Nothing"),

	/**
	 * The '<em><b>Return Code Only</b></em>' literal object. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #RETURN_CODE_ONLY_VALUE
	 * @generated
	 * @ordered
	 */
	RETURN_CODE_ONLY(2, "ReturnCodeOnly", "ReturnCodeOnly");

	public static final int DATA_AREA_VALUE = 0;

	public static final int NOTHING_VALUE = 1;

	public static final int RETURN_CODE_ONLY_VALUE = 2;

	private static final ResponsType[] VALUES_ARRAY = new ResponsType[] {
			DATA_AREA, NOTHING, RETURN_CODE_ONLY };

	public static final List<ResponsType> VALUES = Collections
			.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Literal</b></em>' literal with the specified literal
	 * value. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public static ResponsType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ResponsType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Literal</b></em>' literal with the specified name.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public static ResponsType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ResponsType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Literal</b></em>' literal with the specified integer
	 * value. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public static ResponsType get(int value) {
		switch (value) {
		case DATA_AREA_VALUE:
			return DATA_AREA;
		case NOTHING_VALUE:
			return NOTHING;
		case RETURN_CODE_ONLY_VALUE:
			return RETURN_CODE_ONLY;
		}
		return null;
	}

	/**
	 * Only this class can construct instances. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	private ResponsType(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	/**
	 * The value. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	private final int value;

	/**
	 * The name. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	private final String name;

	/**
	 * The literal. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	private final String literal;

	/**
	 * Returns the value. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public int getValue() {
		return value;
	}

	/**
	 * Returns the name. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getName() {
		return name;
	}

	/**
	 * Returns the literal. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getLiteral() {
		return literal;
	}

	/**
	 * Returns the literal value. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String toString() {
		return literal;
	}

}
