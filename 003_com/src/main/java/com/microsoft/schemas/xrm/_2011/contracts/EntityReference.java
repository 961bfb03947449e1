package com.microsoft.schemas.xrm._2011.contracts;

import com.microsoft.schemas._2003._10.serialization.Guid;
import com.microsoft.schemas.xrm._7_1.contracts.KeyAttributeCollection;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for EntityReference complex type.
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="EntityReference">
 *   &lt;complexContent>
 *     &lt;restriction >
 *       &lt;sequence>
 *         &lt;element name="Id" type="{http://schemas.microsoft.com/2003/10/Serialization/}guid" minOccurs="0"/>
 *         &lt;element name="KeyAttributes" type="{http://schemas.microsoft.com/xrm/7.1/Contracts}KeyAttributeCollection" minOccurs="0" nillable="true"/>
 *         &lt;element name="LogicalName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0" nillable="true"/>
 *         &lt;element name="Name" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0" nillable="true"/>
 *         &lt;element name="RowVersion" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EntityReference", propOrder = {
    "id",
    "keyAttributes",
    "logicalName",
    "name",
    "rowVersion"
})
public class EntityReference {

    // Id is optional but not nillable. A null id is left out of the XML entirely, and it is
    // carried as a string in the Serialization namespace.
    @XmlElement(name = "Id")
    @XmlSchemaType(name = "string")
    protected Guid id;
    // Every field from here on is nillable, so a null value is written as an element with xsi:nil.
    @XmlElement(name = "KeyAttributes", nillable = true)
    protected KeyAttributeCollection keyAttributes;
    @XmlElement(name = "LogicalName", nillable = true)
    protected String logicalName;
    // Name is a separate element from LogicalName. The propOrder list keeps it between LogicalName
    // and RowVersion.
    @XmlElement(name = "Name", nillable = true)
    protected String name;
    // RowVersion is kept as an opaque string. Nothing in this class parses or compares it.
    @XmlElement(name = "RowVersion", nillable = true)
    protected String rowVersion;

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link Guid }
     *     
     */
    public Guid getId() {
        // Returns null when the element was missing. No default Guid is created.
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link Guid }
     *     
     */
    public void setId(Guid value) {
        this.id = value;
    }

    /**
     * Gets the value of the keyAttributes property.
     * 
     * @return
     *     possible object is
     *     {@link KeyAttributeCollection }
     *     
     */
    public KeyAttributeCollection getKeyAttributes() {
        return keyAttributes;
    }

    /**
     * Sets the value of the keyAttributes property.
     * 
     * @param value
     *     allowed object is
     *     {@link KeyAttributeCollection }
     *     
     */
    public void setKeyAttributes(KeyAttributeCollection value) {
        this.keyAttributes = value;
    }

    /**
     * Gets the value of the logicalName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLogicalName() {
        return logicalName;
    }

    /**
     * Sets the value of the logicalName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLogicalName(String value) {
        this.logicalName = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the rowVersion property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRowVersion() {
        return rowVersion;
    }

    /**
     * Sets the value of the rowVersion property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRowVersion(String value) {
        this.rowVersion = value;
    }

}
