/*
 * Wraps a list of EntityReference items written as repeated elements, with null items sent as nil.
 */
package com.microsoft.schemas.xrm._2011.contracts;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EntityReferenceCollection", propOrder = {"entityReference"})
public class EntityReferenceCollection {

    @XmlElement(name = "EntityReference", nillable = true)
    protected List<EntityReference> entityReference;

    // Returns the live list, creating it empty on first call; adding to the result is the only way
    // to fill it.
    public List<EntityReference> getEntityReference() {
        if (entityReference == null) {
            entityReference = new ArrayList<EntityReference>();
        }
        return this.entityReference;
    }

}
