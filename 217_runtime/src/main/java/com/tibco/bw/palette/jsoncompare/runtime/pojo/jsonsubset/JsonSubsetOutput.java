/*
 * JAXB binding for the subset result, root element jsonSubsetOutput, which carries the extracted
 * part of the payload as one required string element.
 */
package com.tibco.bw.palette.jsoncompare.runtime.pojo.jsonsubset;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "jsonSubset"
})
@XmlRootElement(name = "jsonSubsetOutput", namespace = "http://www.tibco.com/JSONCompare/jsonSubset")
public class JsonSubsetOutput {

    // Null until set; the required flag only marks the schema and is not enforced by the setter.
    @XmlElement(required = true)
    protected String jsonSubset;

    public String getJsonSubset() {
        return jsonSubset;
    }

    public void setJsonSubset(String value) {
        this.jsonSubset = value;
    }

}
