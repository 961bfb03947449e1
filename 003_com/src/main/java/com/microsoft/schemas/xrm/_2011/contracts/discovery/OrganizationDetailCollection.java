/*
 * Holds a list of OrganizationDetail entries, each written as a repeated OrganizationDetail
 * element.
 */
package com.microsoft.schemas.xrm._2011.contracts.discovery;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OrganizationDetailCollection", propOrder = {"organizationDetail"})
public class OrganizationDetailCollection {

    @XmlElement(name = "OrganizationDetail", nillable = true)
    protected List<OrganizationDetail> organizationDetail;

    // Creates the list on the first call, so it never returns null. There is no setter, so callers
    // add to the returned live list.
    public List<OrganizationDetail> getOrganizationDetail() {
        if (organizationDetail == null) {
            organizationDetail = new ArrayList<OrganizationDetail>();
        }
        return this.organizationDetail;
    }

}
