package com.tibco.bw.schemas.swagger.xsd.s2model;

import java.math.BigDecimal;

/** An integer or number schema: its bounds, each inclusive unless marked exclusive. */
public interface NumberSchema extends JsonSchema {

	BigDecimal getMinimum();

	BigDecimal getMaximum();

	boolean isExclusiveMinimum();

	boolean isExclusiveMaximum();
}
