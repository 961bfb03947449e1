/*
 * Holds a list of conditions, a list of nested FilterExpressions and a LogicalOperator; since
 * filters nest, a filter is a tree walked through getFilters.
 */
package com.microsoft.schemas.xrm._2011.contracts;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FilterExpression", propOrder = {"conditions", "filterOperator", "filters", "isQuickFindFilter"})
public class FilterExpression {

    @XmlElement(name = "Conditions", nillable = true)
    protected ArrayOfConditionExpression conditions;
    // Not nillable, so a null operator is left out of the XML rather than sent as nil.
    @XmlElement(name = "FilterOperator")
    protected LogicalOperator filterOperator;
    @XmlElement(name = "Filters", nillable = true)
    protected ArrayOfFilterExpression filters;
    // Because the field already starts with is, the boolean getter becomes isIsQuickFindFilter; a
    // primitive, always written and false by default.
    @XmlElement(name = "IsQuickFindFilter")
    protected boolean isQuickFindFilter;

    // May return null; the wrapper is not created lazily, unlike the list inside it.
    public ArrayOfConditionExpression getConditions() {
        return conditions;
    }

    public void setConditions(ArrayOfConditionExpression value) {
        this.conditions = value;
    }

    public LogicalOperator getFilterOperator() {
        return filterOperator;
    }

    public void setFilterOperator(LogicalOperator value) {
        this.filterOperator = value;
    }

    public ArrayOfFilterExpression getFilters() {
        return filters;
    }

    public void setFilters(ArrayOfFilterExpression value) {
        this.filters = value;
    }

    public boolean isIsQuickFindFilter() {
        return isQuickFindFilter;
    }

    public void setIsQuickFindFilter(boolean value) {
        this.isQuickFindFilter = value;
    }

}
