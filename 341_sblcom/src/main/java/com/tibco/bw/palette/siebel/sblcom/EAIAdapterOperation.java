/*
 * Defines the five record operations as an EMF Enumerator. Each constant carries an int value, a
 * name and a literal, and here the name and literal are the same string. Callers resolve a
 * constant by literal through get(String), by name through getByName, or by number through
 * get(int), and each gives null instead of throwing when nothing matches.
 */
package com.tibco.bw.palette.siebel.sblcom;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

public enum EAIAdapterOperation implements Enumerator {

	INSERT(1,"Insert","Insert"), UPSERT(2,"Upsert","Upsert"), UPDATE(3,"Update","Update"),
	DELETE(4,"Delete","Delete"), QUERY(5,"Query","Query");
	public static final int INSERT_VALUE = 1;
	public static final int UPSERT_VALUE = 2;
	public static final int UPDATE_VALUE = 3;
	public static final int DELETE_VALUE = 4;
	public static final int QUERY_VALUE = 5;
	/**
	 * Sets the search order for both string lookups, and the public VALUES list wraps this same
	 * array read-only.
	 */
	private static final EAIAdapterOperation[] VALUES_ARRAY = new EAIAdapterOperation[] {INSERT,UPSERT,UPDATE,DELETE,QUERY};
	
	public static final List<EAIAdapterOperation> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));
	
	public static EAIAdapterOperation get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			EAIAdapterOperation result = VALUES_ARRAY[i];
			// toString returns the literal, so get("Upsert") yields UPSERT, while "upsert" or null
			// matches nothing and the method returns null.
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}
	
	public static EAIAdapterOperation getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			EAIAdapterOperation result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}
	
	/**
	 * The cases use the *_VALUE constants, which must stay equal to the numbers passed to the
	 * constructors: get(3) gives UPDATE, and get(0) or get(6) gives null.
	 */
	public static EAIAdapterOperation get(int value) {
		switch (value) {
		case INSERT_VALUE: return INSERT;
		case UPSERT_VALUE: return UPSERT;
		case UPDATE_VALUE: return UPDATE;
		case DELETE_VALUE: return DELETE;
		case QUERY_VALUE: return QUERY;
		}
		return null;
	}
	
	private final int value;
	private final String name;
	private final String literal;
	
	private EAIAdapterOperation(int value, String name, String literal) {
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
	@Override
	public String toString() {
		return literal;
	}
	
}
