/*
 * Carries the paging settings for a query: page size, page number, an opaque cookie string, and
 * whether a total record count is wanted. JAXB binds the four fields directly and writes them as
 * elements in the listed order.
 */
package com.microsoft.schemas.xrm._2011.contracts;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PagingInfo", propOrder = {"count", "pageNumber", "pagingCookie", "returnTotalRecordCount"})
public class PagingInfo {

    // Count and PageNumber are primitive ints, so an absent element leaves 0 rather than null.
    // ReturnTotalRecordCount is a primitive boolean and likewise defaults to false.
    @XmlElement(name = "Count")
    protected int count;
    @XmlElement(name = "PageNumber")
    protected int pageNumber;
    // Because this element is nillable, a null cookie is written as an element marked xsi:nil
    // instead of being left out.
    @XmlElement(name = "PagingCookie", nillable = true)
    protected String pagingCookie;
    @XmlElement(name = "ReturnTotalRecordCount")
    protected boolean returnTotalRecordCount;

    public int getCount() {
        return count;
    }

    public void setCount(int value) {
        this.count = value;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int value) {
        this.pageNumber = value;
    }

    public String getPagingCookie() {
        return pagingCookie;
    }

    public void setPagingCookie(String value) {
        this.pagingCookie = value;
    }

    public boolean isReturnTotalRecordCount() {
        return returnTotalRecordCount;
    }

    public void setReturnTotalRecordCount(boolean value) {
        this.returnTotalRecordCount = value;
    }

}
