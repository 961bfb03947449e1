package com.tibco.bw.schemas.swagger.xsd.s2model;

import java.math.BigInteger;

/** A string schema: its length bounds, pattern and enumerated values. */
public interface StringSchema extends JsonSchema {

	BigInteger getMinLength();

	BigInteger getMaxLength();

	String getPattern();

	boolean hasEnum();

	Iterable<String> getEnum();
}
