/*
 * Maps the four required-level names of the CRM metadata schema to Java constants and back, for
 * JAXB binding.
 */
package com.microsoft.schemas.xrm._2011.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "AttributeRequiredLevel")
@XmlEnum
public enum AttributeRequiredLevel {

    @XmlEnumValue("None")
    NONE("None"),
    @XmlEnumValue("SystemRequired")
    SYSTEM_REQUIRED("SystemRequired"),
    @XmlEnumValue("ApplicationRequired")
    APPLICATION_REQUIRED("ApplicationRequired"),
    @XmlEnumValue("Recommended")
    RECOMMENDED("Recommended");

    private final String value;

    AttributeRequiredLevel(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Returns the constant whose schema name matches v exactly and case-sensitively, so
     * "Recommended" gives RECOMMENDED. Any other string, such as "recommended" or null, throws
     * IllegalArgumentException with that string as its message.
     */
    public static AttributeRequiredLevel fromValue(String v) {
        for (AttributeRequiredLevel c : AttributeRequiredLevel.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
