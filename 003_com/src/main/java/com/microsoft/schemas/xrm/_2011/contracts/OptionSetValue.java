/*
 * Wraps one integer choice as a single Value element.
 */
package com.microsoft.schemas.xrm._2011.contracts;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OptionSetValue", propOrder = {"value"})
public class OptionSetValue {

    // A primitive, so it is always written and 0 when absent; nothing checks the number against a
    // set of allowed values.
    @XmlElement(name = "Value")
    protected int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

}
