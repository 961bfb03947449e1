package com.tibco.bw.sharedresource.amazoncs.model.amazoncs;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>CLIENT_TYPE</b></em>'.
 * @generated
 */
public enum CLIENT_TYPE implements Enumerator {
	BASIC(0, "Basic", "Basic"),
	CUSTOM(1, "Custom", "Custom");

	public static final int BASIC_VALUE = 0;
	public static final int CUSTOM_VALUE = 1;

	private static final CLIENT_TYPE[] VALUES_ARRAY = new CLIENT_TYPE[] {BASIC, CUSTOM};

	public static final List<CLIENT_TYPE> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	public static CLIENT_TYPE get(String literal) {
		for (CLIENT_TYPE result : VALUES_ARRAY) {
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static CLIENT_TYPE getByName(String name) {
		for (CLIENT_TYPE result : VALUES_ARRAY) {
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	public static CLIENT_TYPE get(int value) {
		switch (value) {
			case BASIC_VALUE: return BASIC;
			case CUSTOM_VALUE: return CUSTOM;
		}
		return null;
	}

	private final int value;
	private final String name;
	private final String literal;

	private CLIENT_TYPE(int value, String name, String literal) {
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

} //CLIENT_TYPE
