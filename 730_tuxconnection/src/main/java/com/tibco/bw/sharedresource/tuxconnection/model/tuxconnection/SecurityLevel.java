/*
 * Defines the three security levels a connection can use as an EMF enumerator; each carries an int
 * value, a name and a literal, and here all three match the constant's own text. Lookups by
 * literal, by name or by int return null when nothing matches, so callers must handle a null
 * result.
 */
package com.tibco.bw.sharedresource.tuxconnection.model.tuxconnection;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

public enum SecurityLevel implements Enumerator {


	NONE(0, "NONE", "NONE"),
	APP_PW(1, "APP_PW", "APP_PW"),
	USER_AUTH(2, "USER_AUTH", "USER_AUTH");

	public static final int NONE_VALUE = 0;
	public static final int APP_PW_VALUE = 1;
	public static final int USER_AUTH_VALUE = 2;

	private static final SecurityLevel[] VALUES_ARRAY =
		new SecurityLevel[] {
			NONE,
			APP_PW,
			USER_AUTH,
		};

	public static final List<SecurityLevel> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Matches through toString, which returns the literal; the comparison is case-sensitive, so
	 * "none" finds nothing and yields null.
	 */
	public static SecurityLevel get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			SecurityLevel result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static SecurityLevel getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			SecurityLevel result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Values outside 0 to 2, such as 3 or -1, fall through the switch and return null.
	 */
	public static SecurityLevel get(int value) {
		switch (value) {
			case NONE_VALUE: return NONE;
			case APP_PW_VALUE: return APP_PW;
			case USER_AUTH_VALUE: return USER_AUTH;
		}
		return null;	
	}

	private final int value;

	private final String name;

	private final String literal;

	private SecurityLevel(int value, String name, String literal) {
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
