/*
 * Defines the two acknowledgment modes as an EMF Enumerator, each carrying an int value, a name
 * and a literal. Three static lookups map input back to a constant: by literal through toString,
 * by name, or by int value. Each lookup returns null when nothing matches.
 */
package com.tibco.bw.palette.sap.model.sap;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

public enum AckMode implements Enumerator {

	AUTO(0, "Auto", "Auto"),
	
	CLIENT(1, "Client", "Client");
	
	public static final int AUTO_VALUE = 0;
	
	public static final int CLIENT_VALUE = 1;
	
	private static final AckMode[] VALUES_ARRAY = new AckMode[]{AUTO,CLIENT};
	
	public static final List<AckMode> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));
	
	public static AckMode get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			AckMode active = VALUES_ARRAY[i];
			// toString returns the literal, so get("Auto") finds AUTO. The match is
			// case-sensitive, so "auto" returns null, and a null argument also ends in null
			// because equals(null) is false.
			if (active.toString().equals(literal)) {
				return active;
			}
		}
		return null;
	}
	
	public static AckMode getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			AckMode active = VALUES_ARRAY[i];
			if (active.getName().equals(name)) {
				return active;
			}
		}
		return null;
	}
	
	/**
	 * Only the two *_VALUE constants map to a mode; any other int, such as 2 or -1, falls through
	 * to null.
	 */
	public static AckMode get(int value) {
		switch (value) {
		case AUTO_VALUE:
			return AUTO;
		case CLIENT_VALUE:
			return CLIENT;
		}
		return null;
	}
	
	private final int value;
	
	private final String name;
	
	private final String literal;
	
	private AckMode(int value, String name, String literal) {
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
	
	public String toString() {
		return literal;
	}
}
