/*
 * Wraps a list of AttributeMetadata, each written as a repeated AttributeMetadata element.
 */
package com.microsoft.schemas.xrm._2011.metadata;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfAttributeMetadata", propOrder = {"attributeMetadata"})
public class ArrayOfAttributeMetadata {

    @XmlElement(name = "AttributeMetadata", nillable = true)
    protected List<AttributeMetadata> attributeMetadata;

    // Creates the list on the first call, so it never returns null. With no setter, callers fill
    // it by adding to this live list, and JAXB fills the same field directly when reading.
    public List<AttributeMetadata> getAttributeMetadata() {
        if (attributeMetadata == null) {
            attributeMetadata = new ArrayList<AttributeMetadata>();
        }
        return this.attributeMetadata;
    }

}
