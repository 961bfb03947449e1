package com.microsoft.schemas.xrm._2011.contracts.services;

import com.microsoft.schemas._2003._10.serialization.Guid;
import com.microsoft.schemas.xrm._2011.contracts.EntityReferenceCollection;
import com.microsoft.schemas.xrm._2011.contracts.Relationship;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "entityName", "entityId", "relationship", "relatedEntities" })
@XmlRootElement(name = "Disassociate")
public class Disassociate {

    // propOrder fixes the element sequence as entityName, entityId, relationship, relatedEntities.
    // Renaming one of these fields without updating propOrder makes JAXBContext creation fail.
    // Because of nillable=true, a null entityName is written as an xsi:nil element.
    @XmlElement(nillable = true)
    protected String entityName;
    // With no nillable flag, a null entityId is left out of the output instead of being written as
    // nil. @XmlSchemaType declares its schema type as string.
    @XmlSchemaType(name = "string")
    protected Guid entityId;
    @XmlElement(nillable = true)
    protected Relationship relationship;
    // Like entityName and relationship, a null relatedEntities still produces an element, marked
    // nil.
    @XmlElement(nillable = true)
    protected EntityReferenceCollection relatedEntities;

    /**
     * Gets the value of the entityName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEntityName() {
        return entityName;
    }

    /**
     * Sets the value of the entityName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEntityName(String value) {
        this.entityName = value;
    }

    /**
     * Gets the value of the entityId property.
     * 
     * @return
     *     possible object is
     *     {@link Guid }
     *     
     */
    public Guid getEntityId() {
        return entityId;
    }

    /**
     * Sets the value of the entityId property.
     * 
     * @param value
     *     allowed object is
     *     {@link Guid }
     *     
     */
    public void setEntityId(Guid value) {
        this.entityId = value;
    }

    /**
     * Gets the value of the relationship property.
     * 
     * @return
     *     possible object is
     *     {@link Relationship }
     *     
     */
    public Relationship getRelationship() {
        return relationship;
    }

    /**
     * Sets the value of the relationship property.
     * 
     * @param value
     *     allowed object is
     *     {@link Relationship }
     *     
     */
    public void setRelationship(Relationship value) {
        this.relationship = value;
    }

    /**
     * Gets the value of the relatedEntities property.
     * 
     * @return
     *     possible object is
     *     {@link EntityReferenceCollection }
     *     
     */
    public EntityReferenceCollection getRelatedEntities() {
        return relatedEntities;
    }

    /**
     * Sets the value of the relatedEntities property.
     * 
     * @param value
     *     allowed object is
     *     {@link EntityReferenceCollection }
     *     
     */
    public void setRelatedEntities(EntityReferenceCollection value) {
        this.relatedEntities = value;
    }

}
