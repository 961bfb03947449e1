package com.tibco.bw.palette.ldap.cloud.model.Azure;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/** The literals of the '<em><b>CRUDOperations</b></em>' enumeration. */
public enum CRUDOperations implements Enumerator {
	CREATE(1, "Create", "Create"),
	DELETE(2, "Delete", "Delete");

	public static final int CREATE_VALUE = 1;
	public static final int DELETE_VALUE = 2;

	private static final CRUDOperations[] VALUES_ARRAY = { CREATE, DELETE };

	public static final List<CRUDOperations> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** Returns the literal with the given literal string, or null. */
	public static CRUDOperations get(String literal) {
		for (CRUDOperations result : VALUES_ARRAY) {
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/** Returns the literal with the given name, or null. */
	public static CRUDOperations getByName(String name) {
		for (CRUDOperations result : VALUES_ARRAY) {
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/** Returns the literal with the given value, or null. */
	public static CRUDOperations get(int value) {
		for (CRUDOperations result : VALUES_ARRAY) {
			if (result.getValue() == value) {
				return result;
			}
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private CRUDOperations(int value, String name, String literal) {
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
