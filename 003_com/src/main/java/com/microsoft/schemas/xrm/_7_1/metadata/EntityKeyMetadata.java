package com.microsoft.schemas.xrm._7_1.metadata;

import com.microsoft.schemas._2003._10.serialization.arrays.ArrayOfstring;
import com.microsoft.schemas.xrm._2011.contracts.BooleanManagedProperty;
import com.microsoft.schemas.xrm._2011.contracts.EntityReference;
import com.microsoft.schemas.xrm._2011.contracts.Label;
import com.microsoft.schemas.xrm._7_1.contracts.EntityKeyIndexStatus;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * EntityKeyMetadata specifies the data associated with an Entity Key - Alternate Key.
 * 
 * <p>Java class for EntityKeyMetadata complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EntityKeyMetadata", propOrder = {
    "asyncJob",
    "displayName",
    "entityKeyIndexStatus",
    "entityLogicalName",
    "introducedVersion",
    "isCustomizable",
    "isManaged",
    "keyAttributes",
    "logicalName",
    "schemaName"
})
public class EntityKeyMetadata
    extends com.microsoft.schemas.xrm._2011.metadata.MetadataBase
{

    // With XmlAccessType.FIELD, JAXB binds these fields directly, so marshalling never calls the
    // getters or setters. Every name in propOrder must match a field name exactly, or building the
    // JAXBContext fails. Inherited MetadataBase content is written before these elements. Because
    // AsyncJob is nillable, null is written as an element marked xsi:nil rather than left out.
    @XmlElement(name = "AsyncJob", nillable = true)
    protected com.microsoft.schemas.xrm._2011.contracts.EntityReference asyncJob;
    @XmlElement(name = "DisplayName", nillable = true)
    protected com.microsoft.schemas.xrm._2011.contracts.Label displayName;
    // Unlike the other fields, this one is not nillable, so a null status is left out of the XML
    // entirely. The enum is written as its xs:string lexical value.
    @XmlElement(name = "EntityKeyIndexStatus")
    @XmlSchemaType(name = "string")
    protected com.microsoft.schemas.xrm._7_1.contracts.EntityKeyIndexStatus entityKeyIndexStatus;
    @XmlElement(name = "EntityLogicalName", nillable = true)
    protected String entityLogicalName;
    @XmlElement(name = "IntroducedVersion", nillable = true)
    protected String introducedVersion;
    @XmlElement(name = "IsCustomizable", nillable = true)
    protected com.microsoft.schemas.xrm._2011.contracts.BooleanManagedProperty isCustomizable;
    // The Boolean wrapper keeps three states. Null comes from an absent or nil element and is
    // distinct from false.
    @XmlElement(name = "IsManaged", nillable = true)
    protected Boolean isManaged;
    @XmlElement(name = "KeyAttributes", nillable = true)
    protected com.microsoft.schemas._2003._10.serialization.arrays.ArrayOfstring keyAttributes;
    @XmlElement(name = "LogicalName", nillable = true)
    protected String logicalName;
    @XmlElement(name = "SchemaName", nillable = true)
    protected String schemaName;

    /**
     * Gets the value of the asyncJob property.
     * 
     * @return
     *     possible object is
     *     {@link EntityReference }
     *     
     */
    public com.microsoft.schemas.xrm._2011.contracts.EntityReference getAsyncJob() {
        // Returns the held reference itself, so changes made to the returned object show up in
        // this metadata.
        return asyncJob;
    }

    /**
     * Sets the value of the asyncJob property.
     * 
     * @param value
     *     allowed object is
     *     {@link EntityReference }
     *     
     */
    public void setAsyncJob(com.microsoft.schemas.xrm._2011.contracts.EntityReference value) {
        this.asyncJob = value;
    }

    /**
     * Gets the value of the displayName property.
     * 
     * @return
     *     possible object is
     *     {@link Label }
     *     
     */
    public com.microsoft.schemas.xrm._2011.contracts.Label getDisplayName() {
        return displayName;
    }

    /**
     * Sets the value of the displayName property.
     * 
     * @param value
     *     allowed object is
     *     {@link Label }
     *     
     */
    public void setDisplayName(com.microsoft.schemas.xrm._2011.contracts.Label value) {
        this.displayName = value;
    }

    /**
     * Gets the value of the entityKeyIndexStatus property.
     * 
     * @return
     *     possible object is
     *     {@link EntityKeyIndexStatus }
     *     
     */
    public com.microsoft.schemas.xrm._7_1.contracts.EntityKeyIndexStatus getEntityKeyIndexStatus() {
        return entityKeyIndexStatus;
    }

    /**
     * Sets the value of the entityKeyIndexStatus property.
     * 
     * @param value
     *     allowed object is
     *     {@link EntityKeyIndexStatus }
     *     
     */
    public void setEntityKeyIndexStatus(com.microsoft.schemas.xrm._7_1.contracts.EntityKeyIndexStatus value) {
        this.entityKeyIndexStatus = value;
    }

    /**
     * Gets the value of the entityLogicalName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEntityLogicalName() {
        return entityLogicalName;
    }

    /**
     * Sets the value of the entityLogicalName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEntityLogicalName(String value) {
        this.entityLogicalName = value;
    }

    /**
     * Gets the value of the introducedVersion property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIntroducedVersion() {
        return introducedVersion;
    }

    /**
     * Sets the value of the introducedVersion property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIntroducedVersion(String value) {
        this.introducedVersion = value;
    }

    /**
     * Gets the value of the isCustomizable property.
     * 
     * @return
     *     possible object is
     *     {@link BooleanManagedProperty }
     *     
     */
    public com.microsoft.schemas.xrm._2011.contracts.BooleanManagedProperty getIsCustomizable() {
        return isCustomizable;
    }

    /**
     * Sets the value of the isCustomizable property.
     * 
     * @param value
     *     allowed object is
     *     {@link BooleanManagedProperty }
     *     
     */
    public void setIsCustomizable(com.microsoft.schemas.xrm._2011.contracts.BooleanManagedProperty value) {
        this.isCustomizable = value;
    }

    /**
     * Gets the value of the isManaged property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIsManaged() {
        // The is prefix on a Boolean wrapper falls outside the JavaBeans rule, which accepts it
        // only for primitive boolean. Bean introspection therefore does not report this as a
        // readable property. Unboxing a null result throws NullPointerException.
        return isManaged;
    }

    /**
     * Sets the value of the isManaged property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsManaged(Boolean value) {
        this.isManaged = value;
    }

    /**
     * Gets the value of the keyAttributes property.
     * 
     * @return
     *     possible object is
     *     {@link ArrayOfstring }
     *     
     */
    public com.microsoft.schemas._2003._10.serialization.arrays.ArrayOfstring getKeyAttributes() {
        // Returns the held ArrayOfstring itself. Editing it changes this object's key attributes
        // without going through the setter.
        return keyAttributes;
    }

    /**
     * Sets the value of the keyAttributes property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfstring }
     *     
     */
    public void setKeyAttributes(com.microsoft.schemas._2003._10.serialization.arrays.ArrayOfstring value) {
        // No check is made here. Null is stored and later written as a nil KeyAttributes element.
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
     * Gets the value of the schemaName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSchemaName() {
        return schemaName;
    }

    /**
     * Sets the value of the schemaName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSchemaName(String value) {
        this.schemaName = value;
    }

}
