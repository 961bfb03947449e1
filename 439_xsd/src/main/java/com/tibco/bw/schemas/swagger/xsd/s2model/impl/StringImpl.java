/*
 * Holds a string schema: type STRING with an optional format, and length bounds and a pattern
 * fixed at construction. Enumerated values are appended afterwards, in call order.
 */
package com.tibco.bw.schemas.swagger.xsd.s2model.impl;

import com.tibco.bw.schemas.swagger.xsd.s2model.PrimitiveType;
import com.tibco.bw.schemas.swagger.xsd.s2model.StringSchema;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/** A string schema with its length bounds, pattern and enumerated values. */
public class StringImpl extends SchemaImpl implements StringSchema {

	private final BigInteger minLength;

	private final BigInteger maxLength;

	private final String pattern;

	private final List<String> enumeration = new ArrayList<String>();

	public StringImpl(String format, BigInteger minLength, BigInteger maxLength, String pattern) {
		super(PrimitiveType.STRING, format);
		this.minLength = minLength;
		this.maxLength = maxLength;
		this.pattern = pattern;
	}

	public BigInteger getMinLength() {
		return minLength;
	}

	public BigInteger getMaxLength() {
		return maxLength;
	}

	public String getPattern() {
		return pattern;
	}

	public boolean hasEnum() {
		// Answers true once addEnumeratedValue has been called at least once. A value added twice
		// is kept twice in the list, since the list does not drop duplicates.
		return !enumeration.isEmpty();
	}

	public Iterable<String> getEnum() {
		return enumeration;
	}

	public void addEnumeratedValue(String value) {
		enumeration.add(value);
	}
}
