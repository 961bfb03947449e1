/*
 * Holds an integer or number schema, whose type is chosen by the isInteger flag. The format, the
 * two bounds and their exclusivity flags are all fixed at construction.
 */
package com.tibco.bw.schemas.swagger.xsd.s2model.impl;

import com.tibco.bw.schemas.swagger.xsd.s2model.NumberSchema;
import com.tibco.bw.schemas.swagger.xsd.s2model.PrimitiveType;

import java.math.BigDecimal;

/** An integer or number schema with its bounds. */
public class NumberImpl extends SchemaImpl implements NumberSchema {

	private final BigDecimal minimum;

	private final boolean exclusiveMinimum;

	private final BigDecimal maximum;

	private final boolean exclusiveMaximum;

	public NumberImpl(boolean isInteger, String format, BigDecimal minimum, boolean exclusiveMinimum, BigDecimal maximum,
			boolean exclusiveMaximum) {
		// For example, isInteger true with format int32 gives type INTEGER and format int32, while
		// isInteger false gives NUMBER.
		super(isInteger ? PrimitiveType.INTEGER : PrimitiveType.NUMBER, format);
		this.minimum = minimum;
		this.exclusiveMinimum = exclusiveMinimum;
		this.maximum = maximum;
		this.exclusiveMaximum = exclusiveMaximum;
	}

	public BigDecimal getMinimum() {
		return minimum;
	}

	public BigDecimal getMaximum() {
		return maximum;
	}

	public boolean isExclusiveMinimum() {
		return exclusiveMinimum;
	}

	public boolean isExclusiveMaximum() {
		return exclusiveMaximum;
	}
}
