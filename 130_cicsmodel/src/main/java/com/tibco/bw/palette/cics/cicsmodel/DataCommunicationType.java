/*
 * Defines the constants used by InteractionConfig's communicationType attribute, each with an int
 * value, a name and a literal, and lookups from each form back to the constant. Every lookup
 * returns null for unknown input rather than throwing.
 */
package com.tibco.bw.palette.cics.cicsmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

public enum DataCommunicationType implements Enumerator{
	
	COMMAREA(0,"Commarea", "Commarea"),
	
	VARIABLE_LENGTH_COMMAREA(1,"VariableLengthCommarea","VariableLengthCommarea"),
	
	CONTAINER(2,"Container","Container")

	;
	
	/**
	 * These constant expressions are required by the switch in get(int); keep them equal to the
	 * first constructor argument of each constant.
	 */
	public static final int COMMAREA_VALUE = 0;

	public static final int VARIABLE_LENGTH_COMMAREA_VALUE = 1;
	
	public static final int CONTAINER_VALUE = 2;
	
	
	/**
	 * The order here fixes the search order of both string lookups and the order of VALUES.
	 */
	private static final DataCommunicationType[] VALUES_ARRAY = new DataCommunicationType[] { COMMAREA, VARIABLE_LENGTH_COMMAREA,CONTAINER};

	public static final List<DataCommunicationType> VALUES = Collections
			.unmodifiableList(Arrays.asList(VALUES_ARRAY));
	
	
	public static DataCommunicationType get(final String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			final DataCommunicationType result = VALUES_ARRAY[i];
			// The literal comparison is case-sensitive: "Container" gives CONTAINER and
			// "CONTAINER" gives null. A null literal also gives null, because equals(null) is
			// false.
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	
	public static DataCommunicationType getByName(final String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			final DataCommunicationType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}


	/**
	 * get(1) returns VARIABLE_LENGTH_COMMAREA, and any value outside 0 to 2 gives null.
	 */
	public static DataCommunicationType get(final int value) {
		switch (value) {
		case COMMAREA_VALUE:
			return COMMAREA;
		case VARIABLE_LENGTH_COMMAREA_VALUE:
			return VARIABLE_LENGTH_COMMAREA;
		case CONTAINER_VALUE:
			return CONTAINER;
		default:
			return null;
		}
	}

	
	private final int value;

	private final String name;

	private final String literal;

	private DataCommunicationType(final int value, final String name, final String literal) {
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
