/*
 * Lists the three commit-point choices as an EMF Enumerator, each carrying an int value, a name
 * and a literal. Callers turn stored data back into a constant with get(String), getByName or
 * get(int); each returns null when nothing matches.
 */
package com.tibco.bw.palette.cics.cicsmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

public enum CommitPoint  implements Enumerator{
	
	AUTO(0,"Auto","Auto"),
	
	USER(1,"User", "User"),
	
	REMOTE(2,"Remote","Remote")

	;
	
	/**
	 * These are compile-time constants so get(int) can use them as switch case labels; they must
	 * equal the values passed to the constants above.
	 */
	public static final int AUTO_VALUE = 0;

	public static final int USER_VALUE = 1;
	
	public static final int REMOTE_VALUE = 2;
	
	
	private static final CommitPoint[] VALUES_ARRAY = new CommitPoint[] { AUTO, USER,REMOTE};

	/**
	 * Read-only view: add or remove throws UnsupportedOperationException.
	 */
	public static final List<CommitPoint> VALUES = Collections
			.unmodifiableList(Arrays.asList(VALUES_ARRAY));
	
	
	public static CommitPoint get(final String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			final CommitPoint result = VALUES_ARRAY[i];
			// Compares the literal through toString, case-sensitively: "User" gives USER, while
			// "user" gives null.
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	
	public static CommitPoint getByName(final String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			final CommitPoint result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}


	/**
	 * Example: get(2) returns REMOTE, and get(3) returns null.
	 */
	public static CommitPoint get(final int value) {
		switch (value) {
		case AUTO_VALUE:
			return AUTO;
		case USER_VALUE:
			return USER;
		case REMOTE_VALUE:
			return REMOTE;
		default:
			return null;
		}
	}

	
	private final int value;

	private final String name;

	private final String literal;

	private CommitPoint(final int value, final String name, final String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	public int getValue() {
		return this.value;
	}

	public String getName() {
		return this.name;
	}

	public String getLiteral() {
		return this.literal;
	}

	@Override
	public String toString() {
		return this.literal;
	}


}
