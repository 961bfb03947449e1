/*
 * Lists the endpoint kinds that key the entries of an EndpointCollection, each tied to its XML
 * string.
 */
package com.microsoft.schemas.xrm._2011.contracts.discovery;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "EndpointType")
@XmlEnum
public enum EndpointType {

    @XmlEnumValue("OrganizationService")
    ORGANIZATION_SERVICE("OrganizationService"),
    @XmlEnumValue("OrganizationDataService")
    ORGANIZATION_DATA_SERVICE("OrganizationDataService"),
    @XmlEnumValue("WebApplication")
    WEB_APPLICATION("WebApplication");

    private final String value;

    EndpointType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans the three constants for an exact string match. For example, "WebApplication" gives
     * WEB_APPLICATION, while any other string, including null, throws IllegalArgumentException.
     */
    public static EndpointType fromValue(String v) {
        for (EndpointType c : EndpointType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
