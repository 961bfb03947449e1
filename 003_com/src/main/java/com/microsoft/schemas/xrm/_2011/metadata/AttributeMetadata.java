/*
 * Describes one attribute of an entity: identifiers, type code, display label, owning entity name,
 * create/read/update validity flags, and required level. Every field is nillable and uses a
 * reference type, so each can be null when the element was nil or absent. The flags are Boolean
 * rather than boolean to allow that third state. Fields are bound directly and written in
 * propOrder, which starts with metadataId and then runs alphabetically.
 */
package com.microsoft.schemas.xrm._2011.metadata;

import com.microsoft.schemas._2003._10.serialization.Guid;
import com.microsoft.schemas.xrm._2011.contracts.Label;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AttributeMetadata", propOrder = {"metadataId", "attributeOf", "attributeType", "displayName", "entityLogicalName", "isPrimaryId", "isValidForCreate", "isValidForRead", "isValidForUpdate", "logicalName", "requiredLevel", "schemaName"})
public class AttributeMetadata {

    @XmlElement(name = "MetadataId", nillable = true)
    protected Guid metadataId;
    @XmlElement(name = "AttributeOf", nillable = true)
    protected String attributeOf;
    // A null here means the type was nil or not sent, so check for null before switching on it,
    // since a switch on a null enum throws NullPointerException.
    @XmlElement(name = "AttributeType", nillable = true)
    protected AttributeTypeCode attributeType;
    @XmlElement(name = "DisplayName", nillable = true)
    protected Label displayName;
    @XmlElement(name = "EntityLogicalName", nillable = true)
    protected String entityLogicalName;
    @XmlElement(name = "IsPrimaryId", nillable = true)
    protected Boolean isPrimaryId;
    @XmlElement(name = "IsValidForCreate", nillable = true)
    protected Boolean isValidForCreate;
    @XmlElement(name = "IsValidForRead", nillable = true)
    protected Boolean isValidForRead;
    @XmlElement(name = "IsValidForUpdate", nillable = true)
    protected Boolean isValidForUpdate;
    @XmlElement(name = "LogicalName", nillable = true)
    protected String logicalName;
    // Held by reference as an AttributeRequiredLevelManagedProperty object, and null when the
    // element was nil.
    @XmlElement(name = "RequiredLevel", nillable = true)
    protected AttributeRequiredLevelManagedProperty requiredLevel;
    @XmlElement(name = "SchemaName", nillable = true)
    protected String schemaName;

    public Guid getMetadataId() {
        return metadataId;
    }

    public void setMetadataId(Guid value) {
        this.metadataId = value;
    }

    public String getAttributeOf() {
        return attributeOf;
    }

    public void setAttributeOf(String value) {
        this.attributeOf = value;
    }

    public AttributeTypeCode getAttributeType() {
        return attributeType;
    }

    public void setAttributeType(AttributeTypeCode value) {
        this.attributeType = value;
    }

    public Label getDisplayName() {
        return displayName;
    }

    public void setDisplayName(Label value) {
        this.displayName = value;
    }

    public String getEntityLogicalName() {
        return entityLogicalName;
    }

    public void setEntityLogicalName(String value) {
        this.entityLogicalName = value;
    }

    // The getter doubles the Is prefix because the field itself is named isPrimaryId. It returns
    // Boolean, so unboxing a null into a boolean throws NullPointerException.
    public Boolean isIsPrimaryId() {
        return isPrimaryId;
    }

    public void setIsPrimaryId(Boolean value) {
        this.isPrimaryId = value;
    }

    // The same null rule applies to the three validity flags. Test them with
    // Boolean.TRUE.equals(...) to treat null as false.
    public Boolean isIsValidForCreate() {
        return isValidForCreate;
    }

    public void setIsValidForCreate(Boolean value) {
        this.isValidForCreate = value;
    }

    public Boolean isIsValidForRead() {
        return isValidForRead;
    }

    public void setIsValidForRead(Boolean value) {
        this.isValidForRead = value;
    }

    public Boolean isIsValidForUpdate() {
        return isValidForUpdate;
    }

    public void setIsValidForUpdate(Boolean value) {
        this.isValidForUpdate = value;
    }

    public String getLogicalName() {
        return logicalName;
    }

    public void setLogicalName(String value) {
        this.logicalName = value;
    }

    public AttributeRequiredLevelManagedProperty getRequiredLevel() {
        return requiredLevel;
    }

    public void setRequiredLevel(AttributeRequiredLevelManagedProperty value) {
        this.requiredLevel = value;
    }

    public String getSchemaName() {
        return schemaName;
    }

    public void setSchemaName(String value) {
        this.schemaName = value;
    }

}
