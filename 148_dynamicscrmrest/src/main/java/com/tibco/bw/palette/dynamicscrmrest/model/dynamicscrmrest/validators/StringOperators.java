package com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.validators;

/**
 * The string functions a filter condition may start with, e.g. "contains(field1, 'x')". Names are
 * matched without regard to case.
 */
public enum StringOperators {

	contains("contains"), startswith("startswith"), endswith("endswith");

	private String value;

	private StringOperators(String v) {
		this.value = v;
	}

	public static StringOperators fromValue(String v) {
		for (StringOperators c : StringOperators.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}
}
