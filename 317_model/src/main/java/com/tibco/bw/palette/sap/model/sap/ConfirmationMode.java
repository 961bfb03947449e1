/*
 * Defines three confirmation modes as an EMF Enumerator, each with an int value, an upper-case
 * name and a display literal. Static lookups resolve a constant by literal, by name or by int
 * value, and each returns null when nothing matches. VALUES is an unmodifiable list view over the
 * same array the lookups scan.
 */
package com.tibco.bw.palette.sap.model.sap;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

public enum ConfirmationMode implements Enumerator {

	/**
	 * Name and literal differ here: get("None") finds NONE but getByName("None") returns null,
	 * because the name is "NONE".
	 */
	NONE(0, "NONE", "None"),
	
	JMS(1, "JMS", "JMS"),
	
	/**
	 * The literal "NoMessaging" differs from the name "NOMSG", so get("NOMSG") returns null while
	 * getByName("NOMSG") returns this constant.
	 */
	NOMSG(2, "NOMSG", "NoMessaging");
	
	public static final int NONE_VALUE = 0;
	
	public static final int JMS_VALUE = 1;
	
	public static final int NOMSG_VALUE = 2;
	
	private static final ConfirmationMode[] VALUES_ARRAY = new ConfirmationMode[]{NONE,JMS,NOMSG};
	
	public static final List<ConfirmationMode> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));
	
	public static ConfirmationMode get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ConfirmationMode active = VALUES_ARRAY[i];
			if (active.toString().equals(literal)) {
				return active;
			}
		}
		return null;
	}
	
	public static ConfirmationMode getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ConfirmationMode active = VALUES_ARRAY[i];
			if (active.getName().equals(name)) {
				return active;
			}
		}
		return null;
	}
	
	/**
	 * The switch covers 0, 1 and 2; any other int returns null.
	 */
	public static ConfirmationMode get(int value) {
		switch (value) {
		case NONE_VALUE:
			return NONE;
		case JMS_VALUE:
			return JMS;
		case NOMSG_VALUE:
			return NOMSG;
		}
		return null;
	}
	
	private final int value;
	
	private final String name;
	
	private final String literal;
	
	private ConfirmationMode(int value, String name, String literal) {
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
