package com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>System Query Option</b></em>',
 * and utility methods for working with them.
 *
 * @see com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4hanaconnectionPackage#getSystemQueryOption()
 * @model
 * @generated
 */
public enum SystemQueryOption implements Enumerator {
	/**
	 * The '<em><b>TOP</b></em>' literal object.
	 *
	 * @see #TOP_VALUE
	 * @generated
	 * @ordered
	 */
	TOP(0, "TOP", "$top"),
	/**
	 * The '<em><b>SKIP</b></em>' literal object.
	 *
	 * @see #SKIP_VALUE
	 * @generated
	 * @ordered
	 */
	SKIP(1, "SKIP", "$skip"),
	/**
	 * The '<em><b>FILTER</b></em>' literal object.
	 *
	 * @see #FILTER_VALUE
	 * @generated
	 * @ordered
	 */
	FILTER(2, "FILTER", "$filter"),
	/**
	 * The '<em><b>INLINECOUNT</b></em>' literal object.
	 *
	 * @see #INLINECOUNT_VALUE
	 * @generated
	 * @ordered
	 */
	INLINECOUNT(3, "INLINECOUNT", "$inlinecount"),
	/**
	 * The '<em><b>ORDERBY</b></em>' literal object.
	 *
	 * @see #ORDERBY_VALUE
	 * @generated
	 * @ordered
	 */
	ORDERBY(4, "ORDERBY", "$orderby"),
	/**
	 * The '<em><b>SELECT</b></em>' literal object.
	 *
	 * @see #SELECT_VALUE
	 * @generated
	 * @ordered
	 */
	SELECT(5, "SELECT", "$select"),
	/**
	 * The '<em><b>EXPAND</b></em>' literal object.
	 *
	 * @see #EXPAND_VALUE
	 * @generated
	 * @ordered
	 */
	EXPAND(6, "EXPAND", "$expand");

	/**
	 * The '<em><b>TOP</b></em>' literal value.
	 *
	 * @see #TOP
	 * @model literal="$top"
	 * @generated
	 * @ordered
	 */
	public static final int TOP_VALUE = 0;

	/**
	 * The '<em><b>SKIP</b></em>' literal value.
	 *
	 * @see #SKIP
	 * @model literal="$skip"
	 * @generated
	 * @ordered
	 */
	public static final int SKIP_VALUE = 1;

	/**
	 * The '<em><b>FILTER</b></em>' literal value.
	 *
	 * @see #FILTER
	 * @model literal="$filter"
	 * @generated
	 * @ordered
	 */
	public static final int FILTER_VALUE = 2;

	/**
	 * The '<em><b>INLINECOUNT</b></em>' literal value.
	 *
	 * @see #INLINECOUNT
	 * @model literal="$inlinecount"
	 * @generated
	 * @ordered
	 */
	public static final int INLINECOUNT_VALUE = 3;

	/**
	 * The '<em><b>ORDERBY</b></em>' literal value.
	 *
	 * @see #ORDERBY
	 * @model literal="$orderby"
	 * @generated
	 * @ordered
	 */
	public static final int ORDERBY_VALUE = 4;

	/**
	 * The '<em><b>SELECT</b></em>' literal value.
	 *
	 * @see #SELECT
	 * @model literal="$select"
	 * @generated
	 * @ordered
	 */
	public static final int SELECT_VALUE = 5;

	/**
	 * The '<em><b>EXPAND</b></em>' literal value.
	 *
	 * @see #EXPAND
	 * @model literal="$expand"
	 * @generated
	 * @ordered
	 */
	public static final int EXPAND_VALUE = 6;

	/**
	 * An array of all the '<em><b>System Query Option</b></em>' enumerators.
	 *
	 * @generated
	 */
	private static final SystemQueryOption[] VALUES_ARRAY = new SystemQueryOption[] {
		TOP,
		SKIP,
		FILTER,
		INLINECOUNT,
		ORDERBY,
		SELECT,
		EXPAND
	};

	/**
	 * A public read-only list of all the '<em><b>System Query Option</b></em>' enumerators.
	 *
	 * @generated
	 */
	public static final List<SystemQueryOption> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>System Query Option</b></em>' literal with the specified literal value.
	 *
	 * @param literal the literal.
	 * @return the matching enumerator or <code>null</code>.
	 * @generated
	 */
	public static SystemQueryOption get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			SystemQueryOption result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>System Query Option</b></em>' literal with the specified name.
	 *
	 * @param name the name.
	 * @return the matching enumerator or <code>null</code>.
	 * @generated
	 */
	public static SystemQueryOption getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			SystemQueryOption result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>System Query Option</b></em>' literal with the specified integer value.
	 *
	 * @param value the integer value.
	 * @return the matching enumerator or <code>null</code>.
	 * @generated
	 */
	public static SystemQueryOption get(int value) {
		switch (value) {
			case TOP_VALUE: return TOP;
			case SKIP_VALUE: return SKIP;
			case FILTER_VALUE: return FILTER;
			case INLINECOUNT_VALUE: return INLINECOUNT;
			case ORDERBY_VALUE: return ORDERBY;
			case SELECT_VALUE: return SELECT;
			case EXPAND_VALUE: return EXPAND;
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
	private SystemQueryOption(int value, String name, String literal) {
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

} //SystemQueryOption
