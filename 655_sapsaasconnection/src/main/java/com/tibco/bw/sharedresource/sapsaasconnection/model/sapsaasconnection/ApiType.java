/*
 * EMF enumerator for two API description formats, SWAGGER20 and OPENAPI30, each holding an integer
 * value, a name and a literal; static lookups resolve a constant from a literal, a name or an
 * integer and return null when nothing matches.
 */
package com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

public enum ApiType implements Enumerator {
	SWAGGER20(0, "SWAGGER20", "SWAGGER20"),

	OPENAPI30(1, "OPENAPI30", "OPENAPI30");

	public static final int SWAGGER20_VALUE = 0;

	public static final int OPENAPI30_VALUE = 1;

	/**
	 * Lookups by literal and by name scan this array in declaration order, returning the first
	 * match.
	 */
	private static final ApiType[] VALUES_ARRAY = new ApiType[] {SWAGGER20, OPENAPI30,};

	public static final List<ApiType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	public static ApiType get(final String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ApiType result = VALUES_ARRAY[i];
			// Matches on the literal through toString; a null argument yields null rather than
			// throwing, since equals(null) is false.
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static ApiType getByName(final String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ApiType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Switches on the _VALUE constants, so get(1) gives OPENAPI30 and get(2) gives null.
	 */
	public static ApiType get(final int value) {
		switch (value) {
			case SWAGGER20_VALUE:
				return SWAGGER20;
			case OPENAPI30_VALUE:
				return OPENAPI30;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private ApiType(final int value, final String name, final String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	@Override
	public int getValue() {
		return this.value;
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public String getLiteral() {
		return this.literal;
	}

	@Override
	public String toString() {
		return this.literal;
	}

} // ApiType
