/*
 * Binds one string as the element's own text content, so a value travels as plain characters with
 * no child element.
 */
package com.microsoft.schemas._2003._10.serialization;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "guid", propOrder = {"value"})
public class Guid {

    // XmlValue puts this string directly in the element body, which is why propOrder lists only
    // this field.
    @XmlValue
    protected String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
