/*
 * JAXB binding for the subset request, root element jsonSubsetInput: a JSON payload as text and
 * the name of the element to take from it, both required and in that order.
 */
package com.tibco.bw.palette.jsoncompare.runtime.pojo.jsonsubset;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "jsonPayload",
    "elementName"
})
@XmlRootElement(name = "jsonSubsetInput", namespace = "http://www.tibco.com/JSONCompare/jsonSubset")
public class JsonSubsetInput {

    @XmlElement(required = true)
    protected String jsonPayload;
    // Only stored here; this class does no matching of the name against the payload.
    @XmlElement(required = true)
    protected String elementName;

    public String getJsonPayload() {
        return jsonPayload;
    }

    public void setJsonPayload(String value) {
        this.jsonPayload = value;
    }

    public String getElementName() {
        return elementName;
    }

    public void setElementName(String value) {
        this.elementName = value;
    }

}
