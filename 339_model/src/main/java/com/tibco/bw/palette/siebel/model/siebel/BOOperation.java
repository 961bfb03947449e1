package com.tibco.bw.palette.siebel.model.siebel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * The integer value, name and literal of each constant are fixed by the constructor arguments.
 * Name and literal are the same string for every constant, so get(String) and getByName return the
 * same result.
 */
public enum BOOperation implements Enumerator {
	INSERT(1, "Insert", "Insert"),
	UPSERT(2, "Upsert", "Upsert"),
	DELETE(3, "Delete", "Delete"),
	QUERY(4, "Query", "Query");

	/**
	 * These must equal the constructor values, because get(int) switches on them; for example, 3
	 * maps to DELETE.
	 */
	public static final int INSERT_VALUE = 1;
	public static final int UPSERT_VALUE = 2;
	public static final int DELETE_VALUE = 3;
	public static final int QUERY_VALUE = 4;

	/**
	 * Lookup order follows this array. A constant missing from it can never be found by
	 * get(String) or getByName.
	 */
	private static final BOOperation[] VALUES_ARRAY =
		new BOOperation[] {
			INSERT,
			UPSERT,
			DELETE,
            QUERY,
		};

	/**
	 * Read-only view over VALUES_ARRAY; any attempt to change it throws.
	 */
	public static final List<BOOperation> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));
	
	/**
     * Returns the '<em><b>Operation</b></em>' literal with the specified literal value.
     */
	public static BOOperation get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			BOOperation result = VALUES_ARRAY[i];
			// Case-sensitive match on the literal. A null or unknown literal falls through to
			// null.
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}
	
	/**
     * Returns the '<em><b>Operation</b></em>' literal with the specified name.
     */
	public static BOOperation getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			BOOperation result = VALUES_ARRAY[i];
			// Case-sensitive match on the name; no match returns null.
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
     * Returns the '<em><b>Operation</b></em>' literal with the specified integer value.
     */
	public static BOOperation get(int value) {
		switch (value) {
		case INSERT_VALUE:
			return INSERT;
		case UPSERT_VALUE:
			return UPSERT;
		case DELETE_VALUE:
			return DELETE;
        case QUERY_VALUE:
            return QUERY;
		}
		// Any value outside 1 to 4 returns null rather than throwing.
		return null;
	}
	
	private final int value;
	
	
	private final String name;

	private final String literal;

	/**
     * Creates an instance of the '<em><b>Operation</b></em>' enumerator type.
     */
	BOOperation(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	/**
     * Returns the value of the '<em><b>Operation</b></em>' enumerator.
     */
	public int getValue() {
	  return value;
	}

	/**
     * Returns the name of the '<em><b>Operation</b></em>' enumerator.
     */
	public String getName() {
	  return name;
	}

	/**
     * Returns the literal value of the '<em><b>Operation</b></em>' enumerator, which is its alternative name.
     */
	public String getLiteral() {
	  return literal;
	}

	/**
     * Returns the literal value of the enumerator, which is its string representation.
     */
	@Override
	public String toString() {
		return literal;
	}

	
}
