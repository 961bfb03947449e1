/*
 * Two-valued XML enum used as a FilterExpression's operator, mapping the texts And and Or to
 * constants.
 */
package com.microsoft.schemas.xrm._2011.contracts;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "LogicalOperator")
@XmlEnum
public enum LogicalOperator {

    @XmlEnumValue("And")
    AND("And"),
    @XmlEnumValue("Or")
    OR("Or");

    private final String value;

    LogicalOperator(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive: And gives AND, while the text AND, the text and, or null throws
     * IllegalArgumentException.
     */
    public static LogicalOperator fromValue(String v) {
        for (LogicalOperator c : LogicalOperator.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
