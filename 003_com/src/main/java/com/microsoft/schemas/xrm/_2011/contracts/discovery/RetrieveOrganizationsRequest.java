/*
 * Discovery request that names no organization, only the endpoint access type and release. Like
 * the other DiscoveryRequest subclasses, it is sent inside Execute.
 */
package com.microsoft.schemas.xrm._2011.contracts.discovery;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RetrieveOrganizationsRequest", propOrder = {"accessType", "release"})
public class RetrieveOrganizationsRequest extends DiscoveryRequest {

    // Neither field is nillable, so leaving one null drops that element from the XML.
    @XmlElement(name = "AccessType")
    protected EndpointAccessType accessType;
    @XmlElement(name = "Release")
    protected OrganizationRelease release;

    public EndpointAccessType getAccessType() {
        return accessType;
    }

    public void setAccessType(EndpointAccessType value) {
        this.accessType = value;
    }

    public OrganizationRelease getRelease() {
        return release;
    }

    public void setRelease(OrganizationRelease value) {
        this.release = value;
    }

}
