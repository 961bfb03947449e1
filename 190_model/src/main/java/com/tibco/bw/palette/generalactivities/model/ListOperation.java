/*
 * Enumerates list operations from create to iterator. Each operation carries an int value, a
 * capitalised name and a lower-case literal, and operations are looked up by literal, by name or
 * by value, with null when none matches.
 */
package com.tibco.bw.palette.generalactivities.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/** The literals of the '<em><b>ListOperation</b></em>' enumeration. */
public enum ListOperation implements Enumerator {
	CREATE(0, "Create", "create"),
	ADD(1, "Add", "add"),
	REMOVE(2, "Remove", "remove"),
	GET(3, "Get", "get"),
	CLEAR(4, "Clear", "clear"),
	SIZE(5, "Size", "size"),
	ITERATOR(6, "Iterator", "iterator");

	public static final int CREATE_VALUE = 0;
	public static final int ADD_VALUE = 1;
	public static final int REMOVE_VALUE = 2;
	public static final int GET_VALUE = 3;
	public static final int CLEAR_VALUE = 4;
	public static final int SIZE_VALUE = 5;
	public static final int ITERATOR_VALUE = 6;

	/**
	 * get(int) indexes this array directly, so its order must follow the values: get(6) returns
	 * ITERATOR.
	 */
	private static final ListOperation[] VALUES_ARRAY = { CREATE, ADD, REMOVE, GET, CLEAR, SIZE, ITERATOR };

	public static final List<ListOperation> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** Returns the literal with the given literal string, or null. */
	public static ListOperation get(String literal) {
		// Matches on toString(), the literal: get("add") returns ADD, while get("Add") and
		// get(null) return null.
		for (ListOperation result : VALUES_ARRAY) {
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/** Returns the literal with the given name, or null. */
	public static ListOperation getByName(String name) {
		// Matches the capitalised name: getByName("Clear") returns CLEAR.
		for (ListOperation result : VALUES_ARRAY) {
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/** Returns the literal with the given value, or null. */
	public static ListOperation get(int value) {
		// Values outside 0 to 6, such as 7, return null.
		return value >= 0 && value < VALUES_ARRAY.length ? VALUES_ARRAY[value] : null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private ListOperation(int value, String name, String literal) {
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
	 * Returns the literal, so ADD prints as "add"; get(String) relies on this.
	 */
	@Override
	public String toString() {
		return literal;
	}
}
