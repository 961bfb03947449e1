/*
 * EMF enumerator of messaging sources, each carrying an int value, a name and a literal. Lookups
 * go by literal, by name or by int value, and each returns null when nothing matches. Name and
 * literal differ only for NOMSG, whose name is NOMSG and whose literal is NoMessaging, so the
 * lookup used matters for that constant.
 */
package com.tibco.bw.palette.sap.model.sap;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

public enum MessagingSource implements Enumerator {
	JMS(0, "JMS", "JMS"), KAFKA(1, "Kafka", "Kafka"), NOMSG(2, "NOMSG", "NoMessaging");

	public static final int JMS_VALUE = 0;
	public static final int KAFKA_VALUE = 1;
	public static final int NOMSG_VALUE = 2;

	/**
	 * Backing array for the lookups; VALUES wraps it as a read-only list, so callers cannot
	 * reorder or replace entries.
	 */
	private static final MessagingSource[] VALUES_ARRAY = new MessagingSource[] { JMS, KAFKA, NOMSG, };

	public static final List<MessagingSource> VALUES = Collections
			.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Matches through toString, which returns the literal, and is case-sensitive; for example,
	 * get("NoMessaging") gives NOMSG but get("NOMSG") gives null.
	 */
	public static MessagingSource get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MessagingSource result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * getByName("NOMSG") returns NOMSG; a null argument returns null, because equals on a non-null
	 * name is false.
	 */
	public static MessagingSource getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MessagingSource result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Case labels must be compile-time constants, which the int fields provide; any value outside
	 * 0 to 2 returns null.
	 */
	public static MessagingSource get(int value) {
		switch (value) {
			case JMS_VALUE:
				return JMS;
			case KAFKA_VALUE:
				return KAFKA;
			case NOMSG_VALUE:
				return NOMSG;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private MessagingSource(int value, String name, String literal) {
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
	 * Returns the literal rather than the constant name, which get(String) depends on.
	 */
	public String toString() {
		return literal;
	}
}
