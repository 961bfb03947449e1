package com.microsoft.schemas.xrm._2011.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AttributeMetadata", propOrder = {"attributeType", "logicalName", "schemaName"})
public class AttributeMetadata {

    @XmlElement(name = "AttributeType", nillable = true)
    protected AttributeTypeCode attributeType;
    @XmlElement(name = "LogicalName", nillable = true)
    protected String logicalName;
    @XmlElement(name = "SchemaName", nillable = true)
    protected String schemaName;

    public AttributeTypeCode getAttributeType() {
        return attributeType;
    }

    public void setAttributeType(AttributeTypeCode value) {
        this.attributeType = value;
    }

    public String getLogicalName() {
        return logicalName;
    }

    public void setLogicalName(String value) {
        this.logicalName = value;
    }

    public String getSchemaName() {
        return schemaName;
    }

    public void setSchemaName(String value) {
        this.schemaName = value;
    }

}
