/*
 * Defines the five ways a request-reply can match its reply, each with an int value, a name and a
 * literal for the EMF model. Three static lookups turn a literal, a name or an int back into a
 * constant. Each lookup returns null rather than throwing when nothing matches, which leaves
 * MqmodelFactoryImpl.createFromString to reject unknown text.
 */
package com.tibco.bw.palette.mq.mqmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * Which identifiers of the request a request-reply matches its reply on.
 * Names and literals coincide.
 */
public enum MatchOptions implements Enumerator {

	NONE(0, "None", "None"),
	MESSAGE_ID(1, "MessageId", "MessageId"),
	CORRELATION_ID(2, "CorrelationId", "CorrelationId"),
	MESSAGE_ID_AND_CORRELATION_ID(3, "MessageIdAndCorrelationId", "MessageIdAndCorrelationId"),
	CORRELATION_ID_FROM_MESSAGE_ID(4, "CorrelationIdFromMessageId", "CorrelationIdFromMessageId");

	/**
	 * These int constants repeat the values given to the constants above, 0 to 4 in declaration
	 * order, so that they can serve as case labels in get(int).
	 */
	public static final int NONE_VALUE = 0;

	public static final int MESSAGE_ID_VALUE = 1;

	public static final int CORRELATION_ID_VALUE = 2;

	public static final int MESSAGE_ID_AND_CORRELATION_ID_VALUE = 3;

	public static final int CORRELATION_ID_FROM_MESSAGE_ID_VALUE = 4;

	/**
	 * The array is kept private so its order cannot be changed from outside; callers get the
	 * read-only VALUES view instead.
	 */
	private static final MatchOptions[] VALUES_ARRAY = new MatchOptions[] {NONE, MESSAGE_ID, CORRELATION_ID, MESSAGE_ID_AND_CORRELATION_ID, CORRELATION_ID_FROM_MESSAGE_ID};

	public static final List<MatchOptions> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Compares against toString, which returns the literal. The match is case-sensitive, so
	 * "messageid" gives null, and a null literal also gives null.
	 */
	public static MatchOptions get(String literal) {
		for (MatchOptions result : VALUES_ARRAY) {
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static MatchOptions getByName(String name) {
		for (MatchOptions result : VALUES_ARRAY) {
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Any value outside 0 to 4, such as -1 or 5, falls out of the switch and yields null.
	 */
	public static MatchOptions get(int value) {
		switch (value) {
			case NONE_VALUE: return NONE;
			case MESSAGE_ID_VALUE: return MESSAGE_ID;
			case CORRELATION_ID_VALUE: return CORRELATION_ID;
			case MESSAGE_ID_AND_CORRELATION_ID_VALUE: return MESSAGE_ID_AND_CORRELATION_ID;
			case CORRELATION_ID_FROM_MESSAGE_ID_VALUE: return CORRELATION_ID_FROM_MESSAGE_ID;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private MatchOptions(int value, String name, String literal) {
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
