package com.microsoft.schemas.xrm._7_1.contracts;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *                         Metadata information including any new or updated attributes and any removed or deleted attributes.
 *                     
 * 
 * <p>Java class for BusinessEntityChanges complex type</p>.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.</p>
 * 
 * <pre>
 * &lt;complexType name="BusinessEntityChanges">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Changes" type="{http://schemas.microsoft.com/xrm/7.1/Contracts}BusinessEntityChangesCollection" minOccurs="0" nillable="true"/>
 *         &lt;element name="DataToken" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0" nillable="true"/>
 *         &lt;element name="MoreRecords" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="PagingCookie" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BusinessEntityChanges", propOrder = {
    "changes",
    "dataToken",
    "moreRecords",
    "pagingCookie"
})
public class BusinessEntityChanges {

    // propOrder fixes the output order as Changes, DataToken, MoreRecords, PagingCookie. Renaming
    // a field without updating propOrder makes JAXBContext creation fail. Changes is null when the
    // element was absent or nil.
    @XmlElement(name = "Changes", nillable = true)
    protected BusinessEntityChangesCollection changes;
    // DataToken and PagingCookie read back as null both when absent and when nil, so the getters
    // cannot tell those two cases apart.
    @XmlElement(name = "DataToken", nillable = true)
    protected String dataToken;
    // MoreRecords is the only element here that is not nillable: a null value is left out on
    // output instead of being written as xsi:nil. It is still a Boolean, so a missing element
    // leaves it null.
    @XmlElement(name = "MoreRecords")
    protected Boolean moreRecords;
    @XmlElement(name = "PagingCookie", nillable = true)
    protected String pagingCookie;

    /**
     * Gets the value of the changes property.
     * 
     * @return
     *     possible object is
     *     {@link BusinessEntityChangesCollection }
     *     
     */
    public BusinessEntityChangesCollection getChanges() {
        return changes;
    }

    /**
     * Sets the value of the changes property.
     * 
     * @param value
     *     allowed object is
     *     {@link BusinessEntityChangesCollection }
     *     
     */
    public void setChanges(BusinessEntityChangesCollection value) {
        this.changes = value;
    }

    /**
     * Gets the value of the dataToken property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDataToken() {
        return dataToken;
    }

    /**
     * Sets the value of the dataToken property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDataToken(String value) {
        this.dataToken = value;
    }

    /**
     * Gets the value of the moreRecords property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isMoreRecords() {
        // This returns null when MoreRecords was absent. Unboxing the result to boolean without a
        // check throws NullPointerException.
        return moreRecords;
    }

    /**
     * Sets the value of the moreRecords property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setMoreRecords(Boolean value) {
        this.moreRecords = value;
    }

    /**
     * Gets the value of the pagingCookie property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPagingCookie() {
        return pagingCookie;
    }

    /**
     * Sets the value of the pagingCookie property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPagingCookie(String value) {
        this.pagingCookie = value;
    }

}
