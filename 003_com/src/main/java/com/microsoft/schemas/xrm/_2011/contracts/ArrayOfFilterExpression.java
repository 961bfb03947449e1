/*
 * Holds the nested filters of a FilterExpression; because each entry is itself a FilterExpression,
 * filters form a tree of any depth.
 */
package com.microsoft.schemas.xrm._2011.contracts;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfFilterExpression", propOrder = {"filterExpression"})
public class ArrayOfFilterExpression {

    @XmlElement(name = "FilterExpression", nillable = true)
    protected List<FilterExpression> filterExpression;

    // Returns the live list, created empty on first call; nested filters are added through it.
    public List<FilterExpression> getFilterExpression() {
        if (filterExpression == null) {
            filterExpression = new ArrayList<FilterExpression>();
        }
        return this.filterExpression;
    }

}
