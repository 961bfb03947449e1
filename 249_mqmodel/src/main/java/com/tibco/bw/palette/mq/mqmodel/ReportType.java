/*
 * Gives the four report content levels an int value from 0 to 3, a name and a literal. Static
 * lookups by literal, name or int return null when nothing matches. MqmodelFactoryImpl uses the
 * literal lookup and toString to read and write this type as text.
 */
package com.tibco.bw.palette.mq.mqmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * How much of the original message a report (confirm on arrival or delivery, exception, expiry) carries back.
 * Names and literals coincide.
 */
public enum ReportType implements Enumerator {

	/**
	 * NONE takes the value 0, the first slot of VALUES_ARRAY. The int values 0 to 3 must stay in
	 * step with the _VALUE constants and with the switch in get(int).
	 */
	NONE(0, "None", "None"),
	NO_DATA(1, "NoData", "NoData"),
	WITH_DATA(2, "WithData", "WithData"),
	FULL_DATA(3, "FullData", "FullData");

	public static final int NONE_VALUE = 0;

	public static final int NO_DATA_VALUE = 1;

	public static final int WITH_DATA_VALUE = 2;

	public static final int FULL_DATA_VALUE = 3;

	private static final ReportType[] VALUES_ARRAY = new ReportType[] {NONE, NO_DATA, WITH_DATA, FULL_DATA};

	public static final List<ReportType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Case-sensitive on the literal: "WithData" gives WITH_DATA, while "withdata" or null gives
	 * null.
	 */
	public static ReportType get(String literal) {
		for (ReportType result : VALUES_ARRAY) {
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static ReportType getByName(String name) {
		for (ReportType result : VALUES_ARRAY) {
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	public static ReportType get(int value) {
		switch (value) {
			case NONE_VALUE: return NONE;
			case NO_DATA_VALUE: return NO_DATA;
			case WITH_DATA_VALUE: return WITH_DATA;
			case FULL_DATA_VALUE: return FULL_DATA;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private ReportType(int value, String name, String literal) {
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
