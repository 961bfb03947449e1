/*
 * Gives the three persistence choices an int value from 0 to 2, a name and a literal. Static
 * lookups turn a literal, a name or an int back into a constant and return null when nothing
 * matches. MqmodelFactoryImpl reads and writes attributes of this type as the literal text.
 */
package com.tibco.bw.palette.mq.mqmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * Whether a message put survives a restart of the queue manager, or follows the queue's default.
 * Names and literals coincide.
 */
public enum Persistence implements Enumerator {

	/**
	 * AS_QUEUE_DEF carries the value 0 and sits first in VALUES_ARRAY; its literal "AsQueueDef" is
	 * the text that createFromString accepts for it.
	 */
	AS_QUEUE_DEF(0, "AsQueueDef", "AsQueueDef"),
	PERSISTENT(1, "Persistent", "Persistent"),
	NOT_PERSISTENT(2, "NotPersistent", "NotPersistent");

	public static final int AS_QUEUE_DEF_VALUE = 0;

	public static final int PERSISTENT_VALUE = 1;

	public static final int NOT_PERSISTENT_VALUE = 2;

	private static final Persistence[] VALUES_ARRAY = new Persistence[] {AS_QUEUE_DEF, PERSISTENT, NOT_PERSISTENT};

	public static final List<Persistence> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	public static Persistence get(String literal) {
		for (Persistence result : VALUES_ARRAY) {
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static Persistence getByName(String name) {
		for (Persistence result : VALUES_ARRAY) {
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Any int other than 0, 1 or 2 gives null, so callers must check the result.
	 */
	public static Persistence get(int value) {
		switch (value) {
			case AS_QUEUE_DEF_VALUE: return AS_QUEUE_DEF;
			case PERSISTENT_VALUE: return PERSISTENT;
			case NOT_PERSISTENT_VALUE: return NOT_PERSISTENT;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private Persistence(int value, String name, String literal) {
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
