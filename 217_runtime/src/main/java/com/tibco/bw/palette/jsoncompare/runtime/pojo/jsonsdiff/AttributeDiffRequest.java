/*
 * JAXB binding for the diff request root element: two required string elements, the original JSON
 * and then the new JSON. The values are kept as raw text; nothing here parses them or checks that
 * they are valid JSON.
 */
package com.tibco.bw.palette.jsoncompare.runtime.pojo.jsonsdiff;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "jsonOrig",
    "jsonNew"
})
@XmlRootElement(name = "AttributeDiffRequest", namespace = "http://www.tibco.com/JsonUtils/jsonsDiff")
public class AttributeDiffRequest {

    // With no name given, each field's own name is used as its element name.
    @XmlElement(required = true)
    protected String jsonOrig;
    @XmlElement(required = true)
    protected String jsonNew;

    public String getJsonOrig() {
        return jsonOrig;
    }

    public void setJsonOrig(String value) {
        this.jsonOrig = value;
    }

    public String getJsonNew() {
        return jsonNew;
    }

    public void setJsonNew(String value) {
        this.jsonNew = value;
    }

}
