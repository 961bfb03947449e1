/*
 * Describes one organization returned by discovery: its names, id, version, enabled state, and
 * endpoint strings keyed by EndpointType. RetrieveOrganizationResponse holds one of these, and
 * OrganizationDetailCollection holds a list of them. Fields are bound directly and written in
 * propOrder.
 */
package com.microsoft.schemas.xrm._2011.contracts.discovery;

import com.microsoft.schemas._2003._10.serialization.Guid;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OrganizationDetail", propOrder = {"endpoints", "friendlyName", "organizationId", "organizationVersion", "state", "uniqueName", "urlName"})
public class OrganizationDetail {

    // Maps each EndpointType to a string. The field is null when the element is nil or absent.
    @XmlElement(name = "Endpoints", nillable = true)
    protected EndpointCollection endpoints;
    @XmlElement(name = "FriendlyName", nillable = true)
    protected String friendlyName;
    // OrganizationId and State are not nillable, so a null value is left out of the XML rather
    // than written as nil.
    @XmlElement(name = "OrganizationId")
    protected Guid organizationId;
    @XmlElement(name = "OrganizationVersion", nillable = true)
    protected String organizationVersion;
    // State uses OrganizationState's string mapping, so only Enabled or Disabled correspond to a
    // constant.
    @XmlElement(name = "State")
    protected OrganizationState state;
    @XmlElement(name = "UniqueName", nillable = true)
    protected String uniqueName;
    // UrlName, UniqueName and FriendlyName are separate strings, and nothing in this class keeps
    // them consistent with one another.
    @XmlElement(name = "UrlName", nillable = true)
    protected String urlName;

    public EndpointCollection getEndpoints() {
        return endpoints;
    }

    public void setEndpoints(EndpointCollection value) {
        this.endpoints = value;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public void setFriendlyName(String value) {
        this.friendlyName = value;
    }

    public Guid getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(Guid value) {
        this.organizationId = value;
    }

    public String getOrganizationVersion() {
        return organizationVersion;
    }

    public void setOrganizationVersion(String value) {
        this.organizationVersion = value;
    }

    public OrganizationState getState() {
        return state;
    }

    public void setState(OrganizationState value) {
        this.state = value;
    }

    public String getUniqueName() {
        return uniqueName;
    }

    public void setUniqueName(String value) {
        this.uniqueName = value;
    }

    public String getUrlName() {
        return urlName;
    }

    public void setUrlName(String value) {
        this.urlName = value;
    }

}
