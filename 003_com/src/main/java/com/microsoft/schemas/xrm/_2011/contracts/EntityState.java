/*
 * Three-valued XML enum; JAXB maps text through the annotations, and code uses value and fromValue
 * for the same strings.
 */
package com.microsoft.schemas.xrm._2011.contracts;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "EntityState")
@XmlEnum
public enum EntityState {

    @XmlEnumValue("Unchanged")
    UNCHANGED("Unchanged"),
    @XmlEnumValue("Created")
    CREATED("Created"),
    @XmlEnumValue("Changed")
    CHANGED("Changed");

    private final String value;

    EntityState(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact match only: Changed returns CHANGED, while changed or null throws
     * IllegalArgumentException with the input as its message.
     */
    public static EntityState fromValue(String v) {
        for (EntityState c : EntityState.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
