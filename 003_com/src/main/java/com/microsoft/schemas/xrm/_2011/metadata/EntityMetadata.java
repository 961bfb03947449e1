package com.microsoft.schemas.xrm._2011.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EntityMetadata", propOrder = {"attributes", "logicalName", "primaryIdAttribute", "schemaName"})
public class EntityMetadata {

    @XmlElement(name = "Attributes", nillable = true)
    protected ArrayOfAttributeMetadata attributes;
    @XmlElement(name = "LogicalName", nillable = true)
    protected String logicalName;
    @XmlElement(name = "PrimaryIdAttribute", nillable = true)
    protected String primaryIdAttribute;
    @XmlElement(name = "SchemaName", nillable = true)
    protected String schemaName;

    public ArrayOfAttributeMetadata getAttributes() {
        return attributes;
    }

    public void setAttributes(ArrayOfAttributeMetadata value) {
        this.attributes = value;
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
