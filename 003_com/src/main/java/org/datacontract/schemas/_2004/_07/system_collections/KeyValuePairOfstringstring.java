/*
 * JAXB binding of one string-to-string pair, written as key and then value.
 */
package org.datacontract.schemas._2004._07.system_collections;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "KeyValuePairOfstringstring", propOrder = {"key", "value"})
public class KeyValuePairOfstringstring {

    // Both parts are nillable. A null key or value is sent as an element marked xsi:nil instead of
    // being dropped, so the receiver can tell it apart from a missing element.
    @XmlElement(nillable = true)
    protected String key;
    @XmlElement(nillable = true)
    protected String value;

    public String getKey() {
        return key;
    }

    public void setKey(String value) {
        this.key = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
