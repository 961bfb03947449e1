/*
 * Discovery result carrying one OrganizationDetail. It is registered on DiscoveryResponse, so it
 * can arrive as ExecuteResponse's result.
 */
package com.microsoft.schemas.xrm._2011.contracts.discovery;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RetrieveOrganizationResponse", propOrder = {"detail"})
public class RetrieveOrganizationResponse extends DiscoveryResponse {

    // A nil Detail element leaves this field null.
    @XmlElement(name = "Detail", nillable = true)
    protected OrganizationDetail detail;

    public OrganizationDetail getDetail() {
        return detail;
    }

    public void setDetail(OrganizationDetail value) {
        this.detail = value;
    }

}
