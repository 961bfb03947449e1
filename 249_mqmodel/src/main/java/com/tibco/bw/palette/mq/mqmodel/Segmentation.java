/*
 * Enumerates four segmentation modes (None, Explicit, QueueManager and Both) as an EMF Enumerator
 * whose int values 0 to 3 follow declaration order. Literal and name are equal for every constant,
 * so get(String) and getByName give the same answer. Unknown input returns null from all three
 * lookups.
 */
package com.tibco.bw.palette.mq.mqmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

public enum Segmentation implements Enumerator {

	NONE(0, "None", "None"),
	EXPLICIT(1, "Explicit", "Explicit"),
	QUEUE_MANAGER(2, "QueueManager", "QueueManager"),
	BOTH(3, "Both", "Both");
	public static final int NONE_VALUE = 0;

	public static final int EXPLICIT_VALUE = 1;

	public static final int QUEUE_MANAGER_VALUE = 2;

	public static final int BOTH_VALUE = 3;

	private static final Segmentation[] VALUES_ARRAY = new Segmentation[] {NONE, EXPLICIT, QUEUE_MANAGER, BOTH};

	public static final List<Segmentation> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * The literal is mixed case and differs from the Java constant name: get("QueueManager")
	 * returns QUEUE_MANAGER, while get("QUEUE_MANAGER") or a null argument returns null.
	 */
	public static Segmentation get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			Segmentation result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}
	
	public static Segmentation getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			Segmentation result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Switches over the _VALUE constants, which must stay distinct to compile as case labels. For
	 * example, get(3) gives BOTH and get(4) gives null.
	 */
	public static Segmentation get(int value) {
		switch (value) {
			case NONE_VALUE: return NONE;
			case EXPLICIT_VALUE: return EXPLICIT;
			case QUEUE_MANAGER_VALUE: return QUEUE_MANAGER;
			case BOTH_VALUE: return BOTH;
		}
		return null;	
	}

	private final int value;

	private final String name;

	private final String literal;

	private Segmentation(int value, String name, String literal) {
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
