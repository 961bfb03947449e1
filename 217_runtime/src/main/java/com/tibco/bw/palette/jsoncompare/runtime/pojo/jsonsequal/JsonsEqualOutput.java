/*
 * JAXB binding for the equality check result, root element jsonsEqualOutput, which holds a single
 * flag.
 */
package com.tibco.bw.palette.jsoncompare.runtime.pojo.jsonsequal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "areEqual"
})
@XmlRootElement(name = "jsonsEqualOutput", namespace = "http://www.tibco.com/JSONCompare/jsonsEqual")
public class JsonsEqualOutput {

    // A primitive, so it reads false until set; field access binds it as the element areEqual
    // without an annotation.
    protected boolean areEqual;

    public boolean isAreEqual() {
        return areEqual;
    }

    public void setAreEqual(boolean value) {
        this.areEqual = value;
    }

}
