package com.microsoft.schemas.xrm._2011.contracts;

import com.microsoft.schemas._2003._10.serialization.Guid;
import com.microsoft.schemas.xrm._7_1.contracts.KeyAttributeCollection;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Entity complex type.
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Entity">
 *   &lt;complexContent>
 *     &lt;restriction >
 *       &lt;sequence>
 *         &lt;element name="Attributes" type="{http://schemas.microsoft.com/xrm/2011/Contracts}AttributeCollection" minOccurs="0" nillable="true"/>
 *         &lt;element name="EntityState" type="{http://schemas.microsoft.com/xrm/2011/Contracts}EntityState" minOccurs="0" nillable="true"/>
 *         &lt;element name="FormattedValues" type="{http://schemas.microsoft.com/xrm/2011/Contracts}FormattedValueCollection" minOccurs="0" nillable="true"/>
 *         &lt;element name="Id" type="{http://schemas.microsoft.com/2003/10/Serialization/}guid" minOccurs="0"/>
 *         &lt;element name="KeyAttributes" type="{http://schemas.microsoft.com/xrm/7.1/Contracts}KeyAttributeCollection" minOccurs="0" nillable="true"/>
 *         &lt;element name="LogicalName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0" nillable="true"/>
 *         &lt;element name="RelatedEntities" type="{http://schemas.microsoft.com/xrm/2011/Contracts}RelatedEntityCollection" minOccurs="0" nillable="true"/>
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
@XmlType(name = "Entity", propOrder = {
    "attributes",
    "entityState",
    "formattedValues",
    "id",
    "keyAttributes",
    "logicalName",
    "relatedEntities",
    "rowVersion"
})
public class Entity {

    // The propOrder list above fixes the element order, and it must keep the schema's sequence.
    // Every field except Id is nillable, so a null value is written as an element with xsi:nil
    // rather than left out.
    @XmlElement(name = "Attributes", nillable = true)
    protected AttributeCollection attributes;
    // The enum is written as its string value, so only the constants of EntityState can be read
    // back from XML.
    @XmlElement(name = "EntityState", nillable = true)
    @XmlSchemaType(name = "string")
    protected EntityState entityState;
    @XmlElement(name = "FormattedValues", nillable = true)
    protected FormattedValueCollection formattedValues;
    // Id is optional but not nillable. A null id is left out of the XML entirely, and it is
    // carried as a string in the Serialization namespace.
    @XmlElement(name = "Id")
    @XmlSchemaType(name = "string")
    protected Guid id;
    // KeyAttributes comes from the 7.1 contracts namespace and sits between Id and LogicalName in
    // the element order.
    @XmlElement(name = "KeyAttributes", nillable = true)
    protected KeyAttributeCollection keyAttributes;
    @XmlElement(name = "LogicalName", nillable = true)
    protected String logicalName;
    @XmlElement(name = "RelatedEntities", nillable = true)
    protected RelatedEntityCollection relatedEntities;
    // RowVersion is kept as an opaque string. Nothing in this class parses or compares it.
    @XmlElement(name = "RowVersion", nillable = true)
    protected String rowVersion;

    /**
     * Gets the value of the attributes property.
     * 
     * @return
     *     possible object is
     *     {@link AttributeCollection }
     *     
     */
    public AttributeCollection getAttributes() {
        // Returns null when Attributes was missing or nil. Unlike the list wrappers, no empty
        // collection is created on demand, so callers must check for null.
        return attributes;
    }

    /**
     * Sets the value of the attributes property.
     * 
     * @param value
     *     allowed object is
     *     {@link AttributeCollection }
     *     
     */
    public void setAttributes(AttributeCollection value) {
        // Setting null makes the element go out as xsi:nil, not be dropped.
        this.attributes = value;
    }

    /**
     * Gets the value of the entityState property.
     * 
     * @return
     *     possible object is
     *     {@link EntityState }
     *     
     */
    public EntityState getEntityState() {
        return entityState;
    }

    /**
     * Sets the value of the entityState property.
     * 
     * @param value
     *     allowed object is
     *     {@link EntityState }
     *     
     */
    public void setEntityState(EntityState value) {
        this.entityState = value;
    }

    /**
     * Gets the value of the formattedValues property.
     * 
     * @return
     *     possible object is
     *     {@link FormattedValueCollection }
     *     
     */
    public FormattedValueCollection getFormattedValues() {
        return formattedValues;
    }

    /**
     * Sets the value of the formattedValues property.
     * 
     * @param value
     *     allowed object is
     *     {@link FormattedValueCollection }
     *     
     */
    public void setFormattedValues(FormattedValueCollection value) {
        this.formattedValues = value;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link Guid }
     *     
     */
    public Guid getId() {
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
        // Setting null drops the Id element instead of writing xsi:nil.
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
     * Gets the value of the relatedEntities property.
     * 
     * @return
     *     possible object is
     *     {@link RelatedEntityCollection }
     *     
     */
    public RelatedEntityCollection getRelatedEntities() {
        return relatedEntities;
    }

    /**
     * Sets the value of the relatedEntities property.
     * 
     * @param value
     *     allowed object is
     *     {@link RelatedEntityCollection }
     *     
     */
    public void setRelatedEntities(RelatedEntityCollection value) {
        this.relatedEntities = value;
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
