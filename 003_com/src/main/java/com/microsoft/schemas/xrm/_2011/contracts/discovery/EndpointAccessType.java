/*
 * Ties each access type to the exact string used in the XML. fromValue performs the reverse
 * lookup.
 */
package com.microsoft.schemas.xrm._2011.contracts.discovery;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "EndpointAccessType")
@XmlEnum
public enum EndpointAccessType {

    @XmlEnumValue("Default")
    DEFAULT("Default"),
    @XmlEnumValue("Internet")
    INTERNET("Internet"),
    @XmlEnumValue("Intranet")
    INTRANET("Intranet");

    private final String value;

    EndpointAccessType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Compares each constant's string case-sensitively. An unknown value such as "internet", or a
     * null, throws IllegalArgumentException instead of returning null.
     */
    public static EndpointAccessType fromValue(String v) {
        for (EndpointAccessType c : EndpointAccessType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
