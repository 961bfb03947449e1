/*
 * Discovery request that looks up a user by external id. The organization is given through both a
 * Guid field and a name field, and all three fields are serialized in propOrder.
 */
package com.microsoft.schemas.xrm._2011.contracts.discovery;

import com.microsoft.schemas._2003._10.serialization.Guid;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RetrieveUserIdByExternalIdRequest", propOrder = {"externalId", "organizationId", "organizationName"})
public class RetrieveUserIdByExternalIdRequest extends DiscoveryRequest {

    @XmlElement(name = "ExternalId", nillable = true)
    protected String externalId;
    // OrganizationId is not nillable, so null omits the element, while the two string fields are
    // written as nil when null.
    @XmlElement(name = "OrganizationId")
    protected Guid organizationId;
    @XmlElement(name = "OrganizationName", nillable = true)
    protected String organizationName;

    public String getExternalId() {
        return externalId;
    }

    public void setExternalId(String value) {
        this.externalId = value;
    }

    public Guid getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(Guid value) {
        this.organizationId = value;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String value) {
        this.organizationName = value;
    }

}
