/*
 * Describes a query by entity name, selected columns, filter criteria, distinct and no-lock flags,
 * and paging. Because it extends QueryBase, it can be passed wherever a QueryBase is expected,
 * such as retrieveMultiple. Fields are bound directly and serialized in propOrder, which is
 * alphabetical.
 */
package com.microsoft.schemas.xrm._2011.contracts;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QueryExpression", propOrder = {"columnSet", "criteria", "distinct", "entityName", "noLock", "pageInfo"})
public class QueryExpression extends QueryBase {

    @XmlElement(name = "ColumnSet", nillable = true)
    protected ColumnSet columnSet;
    @XmlElement(name = "Criteria", nillable = true)
    protected FilterExpression criteria;
    // Distinct and NoLock are primitives, so they default to false and are always written. The
    // nillable reference fields are written as nil when they are null.
    @XmlElement(name = "Distinct")
    protected boolean distinct;
    @XmlElement(name = "EntityName", nillable = true)
    protected String entityName;
    @XmlElement(name = "NoLock")
    protected boolean noLock;
    // The PagingInfo is held by reference, so changes made through the object after setPageInfo
    // show up in this query when it is serialized.
    @XmlElement(name = "PageInfo", nillable = true)
    protected PagingInfo pageInfo;

    public ColumnSet getColumnSet() {
        return columnSet;
    }

    public void setColumnSet(ColumnSet value) {
        this.columnSet = value;
    }

    public FilterExpression getCriteria() {
        return criteria;
    }

    public void setCriteria(FilterExpression value) {
        this.criteria = value;
    }

    public boolean isDistinct() {
        return distinct;
    }

    public void setDistinct(boolean value) {
        this.distinct = value;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String value) {
        this.entityName = value;
    }

    public boolean isNoLock() {
        return noLock;
    }

    public void setNoLock(boolean value) {
        this.noLock = value;
    }

    public PagingInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PagingInfo value) {
        this.pageInfo = value;
    }

}
