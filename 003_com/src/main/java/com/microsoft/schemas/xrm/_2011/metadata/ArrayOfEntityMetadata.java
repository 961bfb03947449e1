/*
 * Wraps a list of EntityMetadata, each written as a repeated EntityMetadata element.
 */
package com.microsoft.schemas.xrm._2011.metadata;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfEntityMetadata", propOrder = {"entityMetadata"})
public class ArrayOfEntityMetadata {

    @XmlElement(name = "EntityMetadata", nillable = true)
    protected List<EntityMetadata> entityMetadata;

    // Lazily creates the list, so it never returns null. Callers add to the live list returned
    // here because there is no setter.
    public List<EntityMetadata> getEntityMetadata() {
        if (entityMetadata == null) {
            entityMetadata = new ArrayList<EntityMetadata>();
        }
        return this.entityMetadata;
    }

}
