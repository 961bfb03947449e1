/*
 * Wraps the ordered list of per-request batch results, each an ExecuteMultipleResponseItem
 * element, which JAXB fills directly.
 */
package com.microsoft.schemas.xrm._2012.contracts;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OrganizationResponseCollection", propOrder = {"executeMultipleResponseItem"})
public class OrganizationResponseCollection {

    @XmlElement(name = "ExecuteMultipleResponseItem", nillable = true)
    protected List<ExecuteMultipleResponseItem> executeMultipleResponseItem;

    // Creates the list lazily, so the result is never null and is simply empty after an empty
    // response. Changes made to the returned list change this object.
    public List<ExecuteMultipleResponseItem> getExecuteMultipleResponseItem() {
        if (executeMultipleResponseItem == null) {
            executeMultipleResponseItem = new ArrayList<ExecuteMultipleResponseItem>();
        }
        return this.executeMultipleResponseItem;
    }

}
