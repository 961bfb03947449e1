/*
 * Holds the records of an EntityCollection as repeated Entity elements, with null entries sent as
 * nil.
 */
package com.microsoft.schemas.xrm._2011.contracts;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfEntity", propOrder = {"entity"})
public class ArrayOfEntity {

    @XmlElement(name = "Entity", nillable = true)
    protected List<Entity> entity;

    // Lazily creates the list and hands back the live instance for callers to fill, as there is no
    // setter.
    public List<Entity> getEntity() {
        if (entity == null) {
            entity = new ArrayList<Entity>();
        }
        return this.entity;
    }

}
