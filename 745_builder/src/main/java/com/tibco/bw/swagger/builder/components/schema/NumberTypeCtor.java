/*
 * Setters for the maximum and minimum bounds of a numeric type.
 */
package com.tibco.bw.swagger.builder.components.schema;

import java.math.BigDecimal;

public interface NumberTypeCtor {
    void setMaximum(BigDecimal value);

    void setMinimum(BigDecimal value);
}
