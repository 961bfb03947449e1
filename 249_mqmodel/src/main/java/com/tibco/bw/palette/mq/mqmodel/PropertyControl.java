/*
 * Defines four fixed options as an EMF Enumerator, each carrying an int value, a name and a
 * literal. Three lookups map a literal, a name or an int back to a constant. Each lookup scans or
 * switches over the same four constants and returns null instead of throwing when nothing matches.
 */
package com.tibco.bw.palette.mq.mqmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

public enum PropertyControl implements Enumerator {

	AS_QDEF(0, "AS_Q_DEF", "AS_Q_DEF"),
	COMPATIBILITY(1, "COMPATIBILITY", "COMPATIBILITY"),
	IN_HANDLE(2, "IN_HANDLE", "IN_HANDLE"),
	FORCE_MQRFH2(3, "FORCE_MQRFH2", "FORCE_MQRFH2");
	public static final int AS_QDEF_VALUE = 0;

	public static final int COMPATIBILITY_VALUE = 1;

	public static final int IN_HANDLE_VALUE = 2;

	public static final int FORCE_MQRFH2_VALUE = 3;

	private static final PropertyControl[] VALUES_ARRAY = new PropertyControl[] {AS_QDEF, COMPATIBILITY, IN_HANDLE, FORCE_MQRFH2};

	public static final List<PropertyControl> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Matches against toString, which returns the literal, and is case-sensitive: get("AS_Q_DEF")
	 * returns AS_QDEF, but get("AS_QDEF") or get(null) returns null, because the Java constant
	 * name differs from its literal.
	 */
	public static PropertyControl get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			PropertyControl result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}
	
	public static PropertyControl getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			PropertyControl result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Ints outside 0 to 3, such as get(5), fall through the switch and return null.
	 */
	public static PropertyControl get(int value) {
		switch (value) {
			case AS_QDEF_VALUE: return AS_QDEF;
			case COMPATIBILITY_VALUE: return COMPATIBILITY;
			case IN_HANDLE_VALUE: return IN_HANDLE;
			case FORCE_MQRFH2_VALUE: return FORCE_MQRFH2;
		}
		return null;	
	}

	private final int value;

	private final String name;

	private final String literal;

	private PropertyControl(int value, String name, String literal) {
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
	 * Returns the literal value of the enumerator, which is its string representation.
	 */
	@Override
	public String toString() {
		return literal;
	}
}
