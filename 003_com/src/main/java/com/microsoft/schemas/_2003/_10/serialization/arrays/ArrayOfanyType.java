/*
 * Wraps a list of untyped values, each written as one repeated child element in this package's
 * namespace.
 */
package com.microsoft.schemas._2003._10.serialization.arrays;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfanyType", propOrder = {"anyType"})
public class ArrayOfanyType {

    // nillable lets a null entry be sent as an explicit nil element instead of being dropped.
    @XmlElement(nillable = true)
    protected List<Object> anyType;

    // Creates the list on first use and returns the live list, so callers fill it by adding to the
    // result; there is no setter.
    public List<Object> getAnyType() {
        if (anyType == null) {
            anyType = new ArrayList<Object>();
        }
        return this.anyType;
    }

}
