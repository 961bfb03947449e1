package com.tibco.bw.palette.pijdbc.model.pijdbc;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

public enum OperationType implements Enumerator {
	/**
	 * The first argument of each constant must equal its *_VALUE constant below. Otherwise
	 * get(int) and getValue() disagree.
	 */
	GET_SNAPSHOT(0, "getSnapshot", "getSnapshot"), 
	GET_ARCVALUE(1, "getArcvalue", "getArcvalue"),
	GET_TAG_DEFINITION(2, "getTagDefinition", "getTagDefinition"),
	GET_VALUE_HISTORY(3, "getValueHistory", "getValueHistory"),
	SET_TAG_VALUES(4, "setTagValues", "setTagValues");
	
	
	/**
	 * get(int) switches on these constants. Each must stay unique and match the first constructor
	 * argument of its enumerator.
	 */
	public static final int GET_SNAPSHOT_VALUE = 0;
	public static final int GET_ARCVALUE_VALUE = 1;
	public static final int GET_TAG_DEFINITION_VALUE = 2;
	public static final int GET_VALUE_HISTORY_VALUE = 3;
	public static final int SET_TAG_VALUES_VALUE = 4;
	
	/**
	 * Must list every constant. VALUES, get(String) and getByName only see what is in this array.
	 */
	private static final OperationType[] VALUES_ARRAY =
		new OperationType[] {
			GET_SNAPSHOT,
			GET_ARCVALUE,
			GET_TAG_DEFINITION,
			GET_VALUE_HISTORY,
			SET_TAG_VALUES,
	};
	
	/**
	 * A public read-only list of all the '<em><b>Operationtype</b></em>' enumerators.
	 */
	public static final List<OperationType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Operationtype</b></em>' literal with the specified literal value.
	 */
	public static OperationType get(String literal) {
		// Compares literals exactly and is case-sensitive. A null or unknown literal falls through
		// and returns null rather than throwing.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			OperationType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Operationtype</b></em>' literal with the specified name.
	 */
	public static OperationType getByName(String name) {
		// Name and literal are identical for every constant, so this returns the same result as
		// get(String).
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			OperationType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Operationtype</b></em>' literal with the specified integer value.
	 */
	public static OperationType get(int value) {
		// Any value outside 0 to 4 returns null.
		switch (value) {
		case GET_SNAPSHOT_VALUE: return GET_SNAPSHOT;
		case GET_ARCVALUE_VALUE: return GET_ARCVALUE;
		case GET_TAG_DEFINITION_VALUE: return GET_TAG_DEFINITION;
		case GET_VALUE_HISTORY_VALUE: return GET_VALUE_HISTORY;
		case SET_TAG_VALUES_VALUE: return SET_TAG_VALUES;
		}
		return null;
	}

	/**
	 * The numerical value of this enumeration.
	 */
	private final int value;

	/**
	 * The name of the enumeration.
	 */
	private final String name;

	/**
	 * The literal of the enumeration.
	 */
	private final String literal;

	private OperationType(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	/**
	 * Returns the literal value of the enumerator, which is its string representation.
	 */
	public String toString() {
		return literal;
	}

	/**
	 * Returns the numerical value of the enumerator.
	 */
	@Override
	public int getValue() {
		return value;
	}

	/**
	 * Returns the name of the enumerator.
	 */
	@Override
	public String getName() {
		return name;
	}

	/**
	 * Returns the literal value of the enumerator.
	 */
	@Override
	public String getLiteral() {
		return literal;
	}

}
