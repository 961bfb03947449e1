/*
 * Lists the four cardinalities an integration component can have, as an EMF Enumerator with values
 * 1 to 4. Names are compact identifiers while literals are spaced display text, and toString
 * returns the literal, so the two string lookups take different spellings.
 */
package com.tibco.bw.palette.siebel.sblcom;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

public enum SblIntCompCardinality implements Enumerator {
	ZERO_OR_ONE(1,"ZeroOrOne","Zero or One"),
	ZERO_OR_MORE(2,"ZeroOrMore","Zero or More"),
	ONE_OR_MORE(3,"OneOrMore","One or More"),
	ONE(4,"One","One");

	public static final int ZERO_OR_ONE_VALUE=1;
	public static final int ZERO_OR_MORE_VALUE=2;
	public static final int ONE_OR_MORE_VALUE=3;
	public static final int ONE_VALUE=4;

	/**
	 * The order of this array is the scan order for both string lookups and the order of VALUES.
	 */
	private static final SblIntCompCardinality[] VALUES_ARRAY =
		new SblIntCompCardinality[] {
		 ZERO_OR_ONE,
		 ZERO_OR_MORE,
		 ONE_OR_MORE,
		 ONE,
	};
	public static final List<SblIntCompCardinality> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));
	/**
	 * Matches the spaced literal: get("Zero or More") gives ZERO_OR_MORE, but get("ZeroOrMore")
	 * gives null.
	 */
	public static SblIntCompCardinality get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			SblIntCompCardinality result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}
	/**
	 * Matches the compact name, so getByName("OneOrMore") gives ONE_OR_MORE; for ONE the name and
	 * literal are the same, so either lookup finds it.
	 */
	public static SblIntCompCardinality getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			SblIntCompCardinality result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}
	/**
	 * Any number other than 1 to 4 returns null.
	 */
	public static SblIntCompCardinality get(int value) {
		switch (value) {
		case ZERO_OR_ONE_VALUE:
			return ZERO_OR_ONE;
		case ZERO_OR_MORE_VALUE: 
			return ZERO_OR_MORE;
		case ONE_OR_MORE_VALUE:
			return ONE_OR_MORE;
		case ONE_VALUE:
			return ONE;
		}
		return null;	
	}

	private final int value;
	private final String name;
	private final String literal;

	private SblIntCompCardinality(int value, String name, String literal) {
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
