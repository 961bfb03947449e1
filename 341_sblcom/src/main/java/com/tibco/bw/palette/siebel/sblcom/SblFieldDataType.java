/*
 * Enumerates the thirteen field data types an attribute can declare, as an EMF Enumerator whose
 * name and literal are the same DTYPE_ string and whose values run from 1 to 13. Lookup scans
 * VALUES_ARRAY for a literal or a name, or switches on the number. Each lookup gives null rather
 * than throwing when nothing matches.
 */
package com.tibco.bw.palette.siebel.sblcom;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

public enum SblFieldDataType implements Enumerator {
	DTYPE_TEXT(1,"DTYPE_TEXT","DTYPE_TEXT"),
	DTYPE_BOOL(2,"DTYPE_BOOL","DTYPE_BOOL"),
	DTYPE_TIME(3,"DTYPE_TIME","DTYPE_TIME"),
	DTYPE_DATE(4,"DTYPE_DATE","DTYPE_DATE"),
	DTYPE_DATETIME(5,"DTYPE_DATETIME","DTYPE_DATETIME"),
	DTYPE_UTCDATETIME(6,"DTYPE_UTCDATETIME","DTYPE_UTCDATETIME"),
	DTYPE_ID(7,"DTYPE_ID","DTYPE_ID"),
	DTYPE_INTEGER(8,"DTYPE_INTEGER","DTYPE_INTEGER"),
	DTYPE_NOTE(9,"DTYPE_NOTE","DTYPE_NOTE"),
	DTYPE_NUMBER(10,"DTYPE_NUMBER","DTYPE_NUMBER"),
	DTYPE_CLOB(11,"DTYPE_CLOB","DTYPE_CLOB"),
	DTYPE_CURRENCY(12,"DTYPE_CURRENCY","DTYPE_CURRENCY"),
	DTYPE_PHONE(13,"DTYPE_PHONE","DTYPE_PHONE");

	/**
	 * Each constant must equal the first constructor argument of its enum constant, since get(int)
	 * switches on these while getValue reports the constructor value; for example DTYPE_NUMBER is
	 * built with 10 and DTYPE_NUMBER_VALUE is 10.
	 */
	public static final int DTYPE_TEXT_VALUE=1;
	public static final int DTYPE_BOOL_VALUE=2;
	public static final int DTYPE_TIME_VALUE=3;
	public static final int DTYPE_DATE_VALUE=4;
	public static final int DTYPE_DATETIME_VALUE=5;
	public static final int DTYPE_UTCDATETIME_VALUE=6;
	public static final int DTYPE_ID_VALUE=7;
	public static final int DTYPE_INTEGER_VALUE=8;
	public static final int DTYPE_NOTE_VALUE=9;
	public static final int DTYPE_NUMBER_VALUE=10;
	public static final int DTYPE_CLOB_VALUE=11;
	public static final int DTYPE_CURRENCY_VALUE=12;
	public static final int DTYPE_PHONE_VALUE=13;
	/**
	 * The array follows declaration order, so both scans and the VALUES list see DTYPE_TEXT first
	 * and DTYPE_PHONE last; Java allows the trailing comma in an array initializer.
	 */
	private static final SblFieldDataType[] VALUES_ARRAY =
		new SblFieldDataType[] {
		 DTYPE_TEXT,
		 DTYPE_BOOL,
		 DTYPE_TIME,
		 DTYPE_DATE,
		 DTYPE_DATETIME,
		 DTYPE_UTCDATETIME,
		 DTYPE_ID,
		 DTYPE_INTEGER,
		 DTYPE_NOTE,
		 DTYPE_NUMBER,
		 DTYPE_CLOB,
		 DTYPE_CURRENCY,
		 DTYPE_PHONE,
	};
	/**
	 * This is a read-only view over VALUES_ARRAY, so add, set or remove on it throws
	 * UnsupportedOperationException.
	 */
	public static final List<SblFieldDataType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));
	public static SblFieldDataType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			SblFieldDataType result = VALUES_ARRAY[i];
			// A null literal never matches, because equals(null) is false, so the loop runs to the
			// end and null comes back.
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}
	public static SblFieldDataType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			SblFieldDataType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}
	/**
	 * Numbers outside 1 to 13, such as 0 or 14, hit no case and return null.
	 */
	public static SblFieldDataType get(int value) {
		switch (value) {
		case DTYPE_TEXT_VALUE:
			return DTYPE_TEXT;
		case DTYPE_BOOL_VALUE: 
			return DTYPE_BOOL;
		case DTYPE_TIME_VALUE:
			return DTYPE_TIME;
		case DTYPE_DATE_VALUE:
			return DTYPE_DATE;
		case DTYPE_DATETIME_VALUE:
			return DTYPE_DATETIME;
		case DTYPE_UTCDATETIME_VALUE:
			return DTYPE_UTCDATETIME;
		case DTYPE_ID_VALUE:
			return DTYPE_ID;
		case DTYPE_INTEGER_VALUE:
			return DTYPE_INTEGER;
		case DTYPE_NOTE_VALUE:
			return DTYPE_NOTE;
		case DTYPE_NUMBER_VALUE :
			return DTYPE_NUMBER;
		case DTYPE_CLOB_VALUE :
			return DTYPE_CLOB;
		case DTYPE_CURRENCY_VALUE :
			return DTYPE_CURRENCY;
		case DTYPE_PHONE_VALUE :
			return DTYPE_PHONE;
		}
		return null;	
	}

	private final int value;
	private final String name;
	private final String literal;

	private SblFieldDataType(int value, String name, String literal) {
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
	public String toString() {
		return literal;
	}
}
