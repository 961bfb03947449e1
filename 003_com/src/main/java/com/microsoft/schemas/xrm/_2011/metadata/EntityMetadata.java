/*
 * Describes one CRM entity as the metadata service sends it: its id, attribute array, display
 * label, activity flag and names. JAXB fills the fields directly in propOrder order, and the
 * getters and setters only pass values through.
 */
package com.microsoft.schemas.xrm._2011.metadata;

import com.microsoft.schemas._2003._10.serialization.Guid;
import com.microsoft.schemas.xrm._2011.contracts.Label;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EntityMetadata", propOrder = {"metadataId", "attributes", "displayName", "isActivity", "logicalName", "primaryIdAttribute", "schemaName"})
public class EntityMetadata {

    // Every element here is nillable, so any getter returns null when the service sends nil or
    // leaves the element out.
    @XmlElement(name = "MetadataId", nillable = true)
    protected Guid metadataId;
    // A wrapper object around the attribute list, not a List itself, so nothing creates it lazily
    // and the getter returns null until it is set or unmarshalled.
    @XmlElement(name = "Attributes", nillable = true)
    protected ArrayOfAttributeMetadata attributes;
    @XmlElement(name = "DisplayName", nillable = true)
    protected Label displayName;
    // A Boolean rather than a boolean, so "not sent" (null) stays distinct from false, and
    // isIsActivity can return null.
    @XmlElement(name = "IsActivity", nillable = true)
    protected Boolean isActivity;
    @XmlElement(name = "LogicalName", nillable = true)
    protected String logicalName;
    @XmlElement(name = "PrimaryIdAttribute", nillable = true)
    protected String primaryIdAttribute;
    @XmlElement(name = "SchemaName", nillable = true)
    protected String schemaName;

    public Guid getMetadataId() {
        return metadataId;
    }

    public void setMetadataId(Guid value) {
        this.metadataId = value;
    }

    public ArrayOfAttributeMetadata getAttributes() {
        return attributes;
    }

    public void setAttributes(ArrayOfAttributeMetadata value) {
        this.attributes = value;
    }

    public Label getDisplayName() {
        return displayName;
    }

    public void setDisplayName(Label value) {
        this.displayName = value;
    }

    public Boolean isIsActivity() {
        return isActivity;
    }

    public void setIsActivity(Boolean value) {
        this.isActivity = value;
    }

    public String getLogicalName() {
        return logicalName;
    }

    public void setLogicalName(String value) {
        this.logicalName = value;
    }

    public String getPrimaryIdAttribute() {
        return primaryIdAttribute;
    }

    public void setPrimaryIdAttribute(String value) {
        this.primaryIdAttribute = value;
    }

    public String getSchemaName() {
        return schemaName;
    }

    public void setSchemaName(String value) {
        this.schemaName = value;
    }

}
