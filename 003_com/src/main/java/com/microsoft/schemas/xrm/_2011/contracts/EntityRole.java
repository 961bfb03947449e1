/*
 * Two-valued XML enum whose text for each constant is the capitalized word, with value and
 * fromValue converting between text and constant in code.
 */
package com.microsoft.schemas.xrm._2011.contracts;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "EntityRole")
@XmlEnum
public enum EntityRole {

    @XmlEnumValue("Referencing")
    REFERENCING("Referencing"),
    @XmlEnumValue("Referenced")
    REFERENCED("Referenced");

    private final String value;

    EntityRole(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive scan: Referenced gives REFERENCED, and any other text, including null, throws
     * IllegalArgumentException.
     */
    public static EntityRole fromValue(String v) {
        for (EntityRole c : EntityRole.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
