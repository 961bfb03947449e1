/*
 * Holds one page of records with its bookkeeping: the record list, an entity name, paging fields
 * and record count fields. It only stores what it is given; the flags and counts are never derived
 * from the list, so a caller must set them to agree with it.
 */
package com.microsoft.schemas.xrm._2011.contracts;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EntityCollection", propOrder = {"entities", "entityName", "minActiveRowVersion", "moreRecords", "pagingCookie", "totalRecordCount", "totalRecordCountLimitExceeded"})
public class EntityCollection {

    // A nillable wrapper that starts null and is sent as nil when unset, so callers must
    // null-check before reading its list.
    @XmlElement(name = "Entities", nillable = true)
    protected ArrayOfEntity entities;
    @XmlElement(name = "EntityName", nillable = true)
    protected String entityName;
    @XmlElement(name = "MinActiveRowVersion", nillable = true)
    protected String minActiveRowVersion;
    // This boolean, the int count and the last flag are primitives, always written and read back
    // as false or 0 when absent, so absence cannot be told apart from a real false or 0.
    @XmlElement(name = "MoreRecords")
    protected boolean moreRecords;
    // Held as an opaque string and passed through unchanged.
    @XmlElement(name = "PagingCookie", nillable = true)
    protected String pagingCookie;
    // Set independently of the list size; nothing keeps the two equal.
    @XmlElement(name = "TotalRecordCount")
    protected int totalRecordCount;
    @XmlElement(name = "TotalRecordCountLimitExceeded")
    protected boolean totalRecordCountLimitExceeded;

    public ArrayOfEntity getEntities() {
        return entities;
    }

    public void setEntities(ArrayOfEntity value) {
        this.entities = value;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String value) {
        this.entityName = value;
    }

    public String getMinActiveRowVersion() {
        return minActiveRowVersion;
    }

    public void setMinActiveRowVersion(String value) {
        this.minActiveRowVersion = value;
    }

    public boolean isMoreRecords() {
        return moreRecords;
    }

    public void setMoreRecords(boolean value) {
        this.moreRecords = value;
    }

    public String getPagingCookie() {
        return pagingCookie;
    }

    public void setPagingCookie(String value) {
        this.pagingCookie = value;
    }

    public int getTotalRecordCount() {
        return totalRecordCount;
    }

    public void setTotalRecordCount(int value) {
        this.totalRecordCount = value;
    }

    public boolean isTotalRecordCountLimitExceeded() {
        return totalRecordCountLimitExceeded;
    }

    public void setTotalRecordCountLimitExceeded(boolean value) {
        this.totalRecordCountLimitExceeded = value;
    }

}
