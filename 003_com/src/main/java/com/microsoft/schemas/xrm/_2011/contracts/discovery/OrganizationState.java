/*
 * Enabled or disabled state of an organization, as held in OrganizationDetail.
 */
package com.microsoft.schemas.xrm._2011.contracts.discovery;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "OrganizationState")
@XmlEnum
public enum OrganizationState {

    @XmlEnumValue("Enabled")
    ENABLED("Enabled"),
    @XmlEnumValue("Disabled")
    DISABLED("Disabled");

    private final String value;

    OrganizationState(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Performs an exact, case-sensitive match over both constants. "Disabled" gives DISABLED, and
     * any other string or null throws IllegalArgumentException.
     */
    public static OrganizationState fromValue(String v) {
        for (OrganizationState c : OrganizationState.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
