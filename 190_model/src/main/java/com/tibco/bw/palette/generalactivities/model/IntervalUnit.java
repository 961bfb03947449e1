/*
 * Enumerates interval units from millisecond to year. Each unit carries an int value, a
 * capitalised name and a lower-case literal, and units are looked up by literal, by name or by
 * value, with null when none matches.
 */
package com.tibco.bw.palette.generalactivities.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/** The literals of the '<em><b>IntervalUnit</b></em>' enumeration. */
public enum IntervalUnit implements Enumerator {
	MILLISECOND(0, "Millisecond", "millisecond"),
	SECOND(1, "Second", "second"),
	MINUTE(2, "Minute", "minute"),
	HOUR(3, "Hour", "hour"),
	DAY(4, "Day", "day"),
	WEEK(5, "Week", "week"),
	MONTH(6, "Month", "month"),
	YEAR(7, "Year", "year");

	public static final int MILLISECOND_VALUE = 0;
	public static final int SECOND_VALUE = 1;
	public static final int MINUTE_VALUE = 2;
	public static final int HOUR_VALUE = 3;
	public static final int DAY_VALUE = 4;
	public static final int WEEK_VALUE = 5;
	public static final int MONTH_VALUE = 6;
	public static final int YEAR_VALUE = 7;

	/**
	 * get(int) indexes this array directly, so its order must follow the values: get(3) returns
	 * HOUR.
	 */
	private static final IntervalUnit[] VALUES_ARRAY = { MILLISECOND, SECOND, MINUTE, HOUR, DAY, WEEK, MONTH, YEAR };

	public static final List<IntervalUnit> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** Returns the literal with the given literal string, or null. */
	public static IntervalUnit get(String literal) {
		// Compares toString(), which returns the literal, so get("hour") finds HOUR, while
		// get("Hour") and get(null) return null.
		for (IntervalUnit result : VALUES_ARRAY) {
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/** Returns the literal with the given name, or null. */
	public static IntervalUnit getByName(String name) {
		// Matches the capitalised name instead, so getByName("Hour") finds HOUR.
		for (IntervalUnit result : VALUES_ARRAY) {
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/** Returns the literal with the given value, or null. */
	public static IntervalUnit get(int value) {
		// Values out of range, such as -1 or 8, return null rather than throwing.
		return value >= 0 && value < VALUES_ARRAY.length ? VALUES_ARRAY[value] : null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private IntervalUnit(int value, String name, String literal) {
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
	 * Returns the literal rather than the constant's name, so HOUR prints as "hour"; get(String)
	 * depends on this.
	 */
	@Override
	public String toString() {
		return literal;
	}
}
