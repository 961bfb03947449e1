package com.tibco.bw.palette.ldap.cloud.model.Azure;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/** The literals of the '<em><b>SelectResource</b></em>' enumeration. */
public enum SelectResource implements Enumerator {
	USER(1, "User", "User"),
	GROUP(2, "Group", "Group");

	public static final int USER_VALUE = 1;
	public static final int GROUP_VALUE = 2;

	private static final SelectResource[] VALUES_ARRAY = { USER, GROUP };

	public static final List<SelectResource> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** Returns the literal with the given literal string, or null. */
	public static SelectResource get(String literal) {
		for (SelectResource result : VALUES_ARRAY) {
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/** Returns the literal with the given name, or null. */
	public static SelectResource getByName(String name) {
		for (SelectResource result : VALUES_ARRAY) {
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/** Returns the literal with the given value, or null. */
	public static SelectResource get(int value) {
		for (SelectResource result : VALUES_ARRAY) {
			if (result.getValue() == value) {
				return result;
			}
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private SelectResource(int value, String name, String literal) {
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
