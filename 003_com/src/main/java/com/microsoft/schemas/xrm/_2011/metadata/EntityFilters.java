/*
 * Carries entity filter names as the text of a single element, which JAXB splits and joins on
 * whitespace.
 */
package com.microsoft.schemas.xrm._2011.metadata;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlList;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EntityFilters", propOrder = {"value"})
public class EntityFilters {

    @XmlValue
    @XmlList
    protected List<String> value;

    // Creates the list on first use, so this never returns null, and callers add to the live list
    // it returns.
    public List<String> getValue() {
        if (value == null) {
            value = new ArrayList<String>();
        }
        return this.value;
    }

}
