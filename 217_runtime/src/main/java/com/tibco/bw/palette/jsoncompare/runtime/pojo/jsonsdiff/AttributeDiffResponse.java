/*
 * JAXB binding for the diff response root element, which wraps a single AttributeDiffList in the
 * same namespace.
 */
package com.tibco.bw.palette.jsoncompare.runtime.pojo.jsonsdiff;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "attributeDiffList"
})
@XmlRootElement(name = "AttributeDiffResponse", namespace = "http://www.tibco.com/JsonUtils/jsonsDiff")
public class AttributeDiffResponse {

    // Unlike AttributeDiffList.getAttributeDiff, the getter below creates nothing, so it returns
    // null until a list is set or unmarshalled.
    @XmlElement(name = "AttributeDiffList", namespace = "http://www.tibco.com/JsonUtils/jsonsDiff", required = true)
    protected AttributeDiffList attributeDiffList;

    public AttributeDiffList getAttributeDiffList() {
        return attributeDiffList;
    }

    public void setAttributeDiffList(AttributeDiffList value) {
        this.attributeDiffList = value;
    }

}
