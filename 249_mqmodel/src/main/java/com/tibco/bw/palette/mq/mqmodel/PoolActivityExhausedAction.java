/*
 * Gives the three exhausted-pool actions an int value from 0 to 2, with names and literals in
 * upper case. Static lookups by literal, name or int return null when nothing matches. toString
 * returns the literal, which MqmodelFactoryImpl writes and reads back for this data type.
 */
package com.tibco.bw.palette.mq.mqmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * What a pooled activity does when every client of its pool is in use; the value is the pool's own code.
 * Names and literals coincide.
 */
public enum PoolActivityExhausedAction implements Enumerator {

	/**
	 * Names and literals are upper case, so get("Fail") returns null; only "FAIL" matches FAIL.
	 */
	FAIL(0, "FAIL", "FAIL"),
	BLOCK(1, "BLOCK", "BLOCK"),
	GROW(2, "GROW", "GROW");

	public static final int FAIL_VALUE = 0;

	public static final int BLOCK_VALUE = 1;

	public static final int GROW_VALUE = 2;

	private static final PoolActivityExhausedAction[] VALUES_ARRAY = new PoolActivityExhausedAction[] {FAIL, BLOCK, GROW};

	public static final List<PoolActivityExhausedAction> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	public static PoolActivityExhausedAction get(String literal) {
		for (PoolActivityExhausedAction result : VALUES_ARRAY) {
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static PoolActivityExhausedAction getByName(String name) {
		for (PoolActivityExhausedAction result : VALUES_ARRAY) {
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * An int other than 0, 1 or 2 yields null.
	 */
	public static PoolActivityExhausedAction get(int value) {
		switch (value) {
			case FAIL_VALUE: return FAIL;
			case BLOCK_VALUE: return BLOCK;
			case GROW_VALUE: return GROW;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private PoolActivityExhausedAction(int value, String name, String literal) {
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
