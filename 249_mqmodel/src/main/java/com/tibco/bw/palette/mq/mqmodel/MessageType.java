/*
 * Gives the four message types an int value from 0 to 3, a name and a literal. Static lookups map
 * each of the three back to a constant and return null when nothing matches. MqmodelFactoryImpl
 * relies on the literal lookup to read model text and on toString to write it.
 */
package com.tibco.bw.palette.mq.mqmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * The message type that a put or request sets in the message descriptor.
 * Names and literals coincide.
 */
public enum MessageType implements Enumerator {

	DATAGRAM(0, "Datagram", "Datagram"),
	REQUEST(1, "Request", "Request"),
	REPLY(2, "Reply", "Reply"),
	REPORT(3, "Report", "Report");

	public static final int DATAGRAM_VALUE = 0;

	public static final int REQUEST_VALUE = 1;

	public static final int REPLY_VALUE = 2;

	public static final int REPORT_VALUE = 3;

	private static final MessageType[] VALUES_ARRAY = new MessageType[] {DATAGRAM, REQUEST, REPLY, REPORT};

	public static final List<MessageType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Matching is exact and case-sensitive: "Request" gives REQUEST, while "request" or null gives
	 * null.
	 */
	public static MessageType get(String literal) {
		for (MessageType result : VALUES_ARRAY) {
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static MessageType getByName(String name) {
		for (MessageType result : VALUES_ARRAY) {
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * An int outside 0 to 3 gives null rather than an exception.
	 */
	public static MessageType get(int value) {
		switch (value) {
			case DATAGRAM_VALUE: return DATAGRAM;
			case REQUEST_VALUE: return REQUEST;
			case REPLY_VALUE: return REPLY;
			case REPORT_VALUE: return REPORT;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private MessageType(int value, String name, String literal) {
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
