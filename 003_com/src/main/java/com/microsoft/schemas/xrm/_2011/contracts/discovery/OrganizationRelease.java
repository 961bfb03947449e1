/*
 * Release strings used by the discovery requests. fromValue matches exactly, so "V5" gives V_5,
 * while "v5" or null throws IllegalArgumentException.
 */
package com.microsoft.schemas.xrm._2011.contracts.discovery;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "OrganizationRelease")
@XmlEnum
public enum OrganizationRelease {

    @XmlEnumValue("Current")
    CURRENT("Current"),
    /**
     * The constant name V_5 differs from its XML string V5, and serialization uses the string.
     */
    @XmlEnumValue("V5")
    V_5("V5");

    private final String value;

    OrganizationRelease(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static OrganizationRelease fromValue(String v) {
        for (OrganizationRelease c : OrganizationRelease.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
