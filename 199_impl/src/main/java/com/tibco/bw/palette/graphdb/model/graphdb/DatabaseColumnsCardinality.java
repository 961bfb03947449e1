/*
 * EMF enumeration of three column cardinalities. Each carries an int value, a name and a literal,
 * and here the literal equals the name. The static get methods search VALUES_ARRAY by literal
 * string, by name or by int value, and return null when nothing matches.
 */
package com.tibco.bw.palette.graphdb.model.graphdb;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/** The literals of the '<em><b>DatabaseColumnsCardinality</b></em>' enumeration. */
public enum DatabaseColumnsCardinality implements Enumerator {
	REQUIRED_ELEMENT(0, "RequiredElement", "RequiredElement"),
	NILLABLE_ELEMENT(1, "NillableElement", "NillableElement"),
	OPTIONAL_ELEMENT(2, "OptionalElement", "OptionalElement");

	public static final int REQUIRED_ELEMENT_VALUE = 0;
	public static final int NILLABLE_ELEMENT_VALUE = 1;
	public static final int OPTIONAL_ELEMENT_VALUE = 2;

	/**
	 * Kept in declaration order, so the lookups and VALUES meet the values 0, 1 and 2 in turn.
	 */
	private static final DatabaseColumnsCardinality[] VALUES_ARRAY = { REQUIRED_ELEMENT, NILLABLE_ELEMENT, OPTIONAL_ELEMENT };

	/**
	 * A read-only view: adding to it or removing from it throws UnsupportedOperationException.
	 */
	public static final List<DatabaseColumnsCardinality> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** Returns the literal with the given literal string, or null. */
	public static DatabaseColumnsCardinality get(String literal) {
		for (DatabaseColumnsCardinality result : VALUES_ARRAY) {
			// Compares against toString, which returns the literal. A null argument yields null,
			// because equals(null) is false.
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/** Returns the literal with the given name, or null. */
	public static DatabaseColumnsCardinality getByName(String name) {
		for (DatabaseColumnsCardinality result : VALUES_ARRAY) {
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/** Returns the literal with the given value, or null. */
	public static DatabaseColumnsCardinality get(int value) {
		for (DatabaseColumnsCardinality result : VALUES_ARRAY) {
			// For example, get(1) returns NILLABLE_ELEMENT and get(5) returns null.
			if (result.getValue() == value) {
				return result;
			}
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	/**
	 * Enum constructors are implicitly private, so the three constants above are the only
	 * instances.
	 */
	private DatabaseColumnsCardinality(int value, String name, String literal) {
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

	@Override
	public String toString() {
		return literal;
	}
}
