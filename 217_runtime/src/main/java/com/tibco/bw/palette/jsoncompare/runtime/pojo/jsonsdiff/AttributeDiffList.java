/*
 * JAXB binding for a list of attribute differences: the root element AttributeDiffList holds
 * repeated AttributeDiff children, each carrying a name and its before and after values as
 * strings. Entries are added through the live list that getAttributeDiff returns, since the class
 * has no setter for the list.
 */
package com.tibco.bw.palette.jsoncompare.runtime.pojo.jsonsdiff;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "attributeDiff"
})
@XmlRootElement(name = "AttributeDiffList", namespace = "http://www.tibco.com/JsonUtils/jsonsDiff")
public class AttributeDiffList {

    // Stays null until the first read or until unmarshalling fills it; each entry is written as an
    // AttributeDiff element.
    @XmlElement(name = "AttributeDiff")
    protected List<AttributeDiff> attributeDiff;

    public List<AttributeDiff> getAttributeDiff() {
        // The list is created on first use, so callers never get null, and adding to the returned
        // list changes this object directly.
        if (attributeDiff == null) {
            attributeDiff = new ArrayList<AttributeDiff>();
        }
        return this.attributeDiff;
    }


    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "name",
        "beforeValue",
        "afterValue"
    })
    public static class AttributeDiff {

        // All three elements are marked required for the schema, but the setters accept null
        // without any check.
        @XmlElement(required = true)
        protected String name;
        @XmlElement(required = true)
        protected String beforeValue;
        @XmlElement(required = true)
        protected String afterValue;

        public String getName() {
            return name;
        }

        public void setName(String value) {
            this.name = value;
        }

        public String getBeforeValue() {
            return beforeValue;
        }

        public void setBeforeValue(String value) {
            this.beforeValue = value;
        }

        public String getAfterValue() {
            return afterValue;
        }

        public void setAfterValue(String value) {
            this.afterValue = value;
        }

    }

}
