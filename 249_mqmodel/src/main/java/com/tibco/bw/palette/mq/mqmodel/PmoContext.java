/*
 * Gives the three put context choices an int value from 0 to 2, a name and a literal. Static
 * lookups by literal, name or int return null when nothing matches. toString returns the literal,
 * so text written by MqmodelFactoryImpl reads back to the same constant.
 */
package com.tibco.bw.palette.mq.mqmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * The context that a put passes on: none beyond the default, the identity context, or all context.
 * Names and literals coincide.
 */
public enum PmoContext implements Enumerator {

	DEFAULT(0, "Default", "Default"),
	IDENTITY(1, "Identity", "Identity"),
	ALL(2, "All", "All");

	public static final int DEFAULT_VALUE = 0;

	public static final int IDENTITY_VALUE = 1;

	public static final int ALL_VALUE = 2;

	private static final PmoContext[] VALUES_ARRAY = new PmoContext[] {DEFAULT, IDENTITY, ALL};

	public static final List<PmoContext> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * This is an exact, case-sensitive match on the literal: "Identity" gives IDENTITY, while
	 * "identity" gives null.
	 */
	public static PmoContext get(String literal) {
		for (PmoContext result : VALUES_ARRAY) {
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static PmoContext getByName(String name) {
		for (PmoContext result : VALUES_ARRAY) {
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns null for any int outside 0 to 2.
	 */
	public static PmoContext get(int value) {
		switch (value) {
			case DEFAULT_VALUE: return DEFAULT;
			case IDENTITY_VALUE: return IDENTITY;
			case ALL_VALUE: return ALL;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private PmoContext(int value, String name, String literal) {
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
