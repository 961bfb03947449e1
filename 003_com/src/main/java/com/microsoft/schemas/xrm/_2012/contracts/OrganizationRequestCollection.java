/*
 * Wraps the ordered list of requests in a batch, each written as an OrganizationRequest element,
 * and nil items are allowed.
 */
package com.microsoft.schemas.xrm._2012.contracts;

import com.microsoft.schemas.xrm._2011.contracts.OrganizationRequest;
import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OrganizationRequestCollection", propOrder = {"organizationRequest"})
public class OrganizationRequestCollection {

    @XmlElement(name = "OrganizationRequest", nillable = true)
    protected List<OrganizationRequest> organizationRequest;

    // Creates the list on the first call and returns the same live list after that. There is no
    // setter, so callers fill the list with add.
    public List<OrganizationRequest> getOrganizationRequest() {
        if (organizationRequest == null) {
            organizationRequest = new ArrayList<OrganizationRequest>();
        }
        return this.organizationRequest;
    }

}
