package com.microsoft.schemas.xrm._2011.contracts.discovery;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for RetrieveOrganizationsResponse complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RetrieveOrganizationsResponse", propOrder = { "details" })
public class RetrieveOrganizationsResponse
    extends DiscoveryResponse
{

    // The XML element is named "Details" although the field is "details", and propOrder refers to
    // the field name. nillable=true means a null field is written as an element with
    // xsi:nil="true" rather than left out.
    @XmlElement(name = "Details", nillable = true)
    protected OrganizationDetailCollection details;

    /**
     * Gets the value of the details property.
     * 
     * @return
     *     possible object is
     *     {@link OrganizationDetailCollection }
     *     
     */
    public OrganizationDetailCollection getDetails() {
        return details;
    }

    /**
     * Sets the value of the details property.
     * 
     * @param value
     *     allowed object is
     *     {@link OrganizationDetailCollection }
     *     
     */
    public void setDetails(OrganizationDetailCollection value) {
        // The reference is stored as given. Later changes to the collection show through, and null
        // is accepted.
        this.details = value;
    }

}
