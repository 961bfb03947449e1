/*
 * Discovery request for one organization by unique name, together with the endpoint access type
 * and release. It is sent as the request inside Execute.
 */
package com.microsoft.schemas.xrm._2011.contracts.discovery;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RetrieveOrganizationRequest", propOrder = {"accessType", "release", "uniqueName"})
public class RetrieveOrganizationRequest extends DiscoveryRequest {

    // AccessType and Release are not nillable, so a null value is left out of the XML instead of
    // being written as nil. UniqueName, by contrast, is written as nil when null.
    @XmlElement(name = "AccessType")
    protected EndpointAccessType accessType;
    @XmlElement(name = "Release")
    protected OrganizationRelease release;
    @XmlElement(name = "UniqueName", nillable = true)
    protected String uniqueName;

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

    public String getUniqueName() {
        return uniqueName;
    }

    public void setUniqueName(String value) {
        this.uniqueName = value;
    }

}
