/*
 * Adds BigDecimal maximum and minimum bounds to numeric data types.
 */
package com.tibco.bw.swagger.model.schema;

import java.math.BigDecimal;

public interface NumberType extends DataType {
	BigDecimal getMaximum();

	BigDecimal getMinimum();
}
