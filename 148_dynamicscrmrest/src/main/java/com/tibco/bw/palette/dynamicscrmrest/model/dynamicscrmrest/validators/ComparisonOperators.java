/*
 * Defines the six OData comparison operators; fromValue maps an exact, case-sensitive token back
 * to its constant.
 */
package com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.validators;

/**
 * Enumeration for all operator
 * 
 */
public enum ComparisonOperators {

	eq("eq"), ne("ne"), gt("gt"), ge("ge"), lt("lt"), le("le");

	private String value;

	private ComparisonOperators(String v) {
		this.value = v;
	}

	public static ComparisonOperators fromValue(String v) {
		for (ComparisonOperators c : ComparisonOperators.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		// Any other token, including null, throws with that token as the message.
		throw new IllegalArgumentException(v);
	}


}
