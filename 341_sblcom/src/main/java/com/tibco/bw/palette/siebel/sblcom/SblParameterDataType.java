/*
 * Enumerates the parameter data types, each carrying a numeric value, a short lowercase name and a
 * display literal. It offers three lookups: by literal, by name or by number. All three return
 * null when nothing matches. The int constants repeat each value so they can serve as switch case
 * labels.
 */
package com.tibco.bw.palette.siebel.sblcom;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

public enum SblParameterDataType implements Enumerator {
	STRING(1, "string", "String"),

    NUMBER(2, "number", "Number"),

    DATE(3, "date", "Date"),

    HIERARCHY(4, "hierarchy", "Hierarchy"),

    IO(5, "io", "Integration Object"),

    STIO(6, "stio", "Strongle Typed Integration Object");

    public static final int STRING_VALUE = 1;

    public static final int NUMBER_VALUE = 2;

    public static final int DATE_VALUE = 3;

    public static final int HIERARCHY_VALUE = 4;

    public static final int IO_VALUE = 5;

    public static final int STIO_VALUE = 6;

    private static final SblParameterDataType[] VALUES_ARRAY =
        new SblParameterDataType[] {
            STRING,
            NUMBER,
            DATE,
            HIERARCHY,
            IO,
            STIO,
        };

    /**
     * Read-only view over VALUES_ARRAY in declaration order, so values 1 to 6 sit at indices 0 to
     * 5.
     */
    public static final List<SblParameterDataType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

    /**
     * Matches against toString, which returns the display literal, so get("Integration Object")
     * returns IO while get("io") returns null; a null argument also yields null.
     */
    public static SblParameterDataType get(String literal) {
    	for (int i = 0; i < VALUES_ARRAY.length; ++i) {
    		SblParameterDataType result = VALUES_ARRAY[i];
    		if (result.toString().equals(literal)) {
    			return result;
    		}
    	}
    	return null;
    }

    /**
     * Matches the short name instead, so getByName("io") returns IO; the comparison is
     * case-sensitive, so getByName("IO") returns null.
     */
    public static SblParameterDataType getByName(String name) {
    	for (int i = 0; i < VALUES_ARRAY.length; ++i) {
    		SblParameterDataType result = VALUES_ARRAY[i];
    		if (result.getName().equals(name)) {
    			return result;
    		}
    	}
    	return null;
    }

    /**
     * Any number outside 1 to 6, such as 0 or 7, falls out of the switch and returns null.
     */
    public static SblParameterDataType get(int value) {
        switch (value) {
            case STRING_VALUE: return STRING;
            case NUMBER_VALUE: return NUMBER;
            case DATE_VALUE: return DATE;
            case HIERARCHY_VALUE: return HIERARCHY;
            case IO_VALUE: return IO;
            case STIO_VALUE: return STIO;
        }
        return null;
    }

	private final int value;

	private final String name;

	private final String literal;

	private SblParameterDataType(int value, String name, String literal) {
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
	
} //SblParameterDataType
