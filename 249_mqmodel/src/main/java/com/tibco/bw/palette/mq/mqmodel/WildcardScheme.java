/*
 * Gives the two wildcard schemes the int values 0 and 1, a name and a literal. Static lookups by
 * literal, name or int return null when nothing matches. toString returns the literal, so
 * MqmodelFactoryImpl writes and reads this type as "Topic" or "Char".
 */
package com.tibco.bw.palette.mq.mqmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * How a subscriber's topic string reads its wildcards: by topic level or by character.
 * Names and literals coincide.
 */
public enum WildcardScheme implements Enumerator {

	TOPIC(0, "Topic", "Topic"),
	CHAR(1, "Char", "Char");

	public static final int TOPIC_VALUE = 0;

	public static final int CHAR_VALUE = 1;

	private static final WildcardScheme[] VALUES_ARRAY = new WildcardScheme[] {TOPIC, CHAR};

	public static final List<WildcardScheme> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	public static WildcardScheme get(String literal) {
		for (WildcardScheme result : VALUES_ARRAY) {
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static WildcardScheme getByName(String name) {
		for (WildcardScheme result : VALUES_ARRAY) {
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Only 0 and 1 map to a constant; every other int gives null, as do unknown strings in the two
	 * string lookups.
	 */
	public static WildcardScheme get(int value) {
		switch (value) {
			case TOPIC_VALUE: return TOPIC;
			case CHAR_VALUE: return CHAR;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private WildcardScheme(int value, String name, String literal) {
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
