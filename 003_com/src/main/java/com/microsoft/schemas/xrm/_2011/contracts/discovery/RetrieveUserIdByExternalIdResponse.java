/*
 * Discovery result carrying a user's Guid. It is registered on DiscoveryResponse, so an
 * ExecuteResponse result with this xsi:type becomes this class.
 */
package com.microsoft.schemas.xrm._2011.contracts.discovery;

import com.microsoft.schemas._2003._10.serialization.Guid;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RetrieveUserIdByExternalIdResponse", propOrder = {"userId"})
public class RetrieveUserIdByExternalIdResponse extends DiscoveryResponse {

    // Not nillable, so a null UserId is left out of the XML.
    @XmlElement(name = "UserId")
    protected Guid userId;

    public Guid getUserId() {
        return userId;
    }

    public void setUserId(Guid value) {
        this.userId = value;
    }

}
