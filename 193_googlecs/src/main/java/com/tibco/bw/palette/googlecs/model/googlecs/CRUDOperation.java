package com.tibco.bw.palette.googlecs.model.googlecs;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/** The literals of the '<em><b>CRUDOperation</b></em>' enumeration. */
public enum CRUDOperation implements Enumerator {
	READ(0, "READ", "READ"),
	UPSERT(1, "UPSERT", "UPSERT"),
	DELETE(2, "DELETE", "DELETE");

	public static final int READ_VALUE = 0;
	public static final int UPSERT_VALUE = 1;
	public static final int DELETE_VALUE = 2;

	private static final CRUDOperation[] VALUES_ARRAY = { READ, UPSERT, DELETE };

	public static final List<CRUDOperation> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** Returns the literal with the given literal string, or null. */
	public static CRUDOperation get(String literal) {
		for (CRUDOperation result : VALUES_ARRAY) {
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/** Returns the literal with the given name, or null. */
	public static CRUDOperation getByName(String name) {
		for (CRUDOperation result : VALUES_ARRAY) {
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/** Returns the literal with the given value, or null. */
	public static CRUDOperation get(int value) {
		return value >= 0 && value < VALUES_ARRAY.length ? VALUES_ARRAY[value] : null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private CRUDOperation(int value, String name, String literal) {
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
