/*
 * JAXB binding of one string-keyed pair whose value may be of any type, written as key and then
 * value.
 */
package org.datacontract.schemas._2004._07.system_collections;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "KeyValuePairOfstringanyType", propOrder = {"key", "value"})
public class KeyValuePairOfstringanyType {

    @XmlElement(nillable = true)
    protected String key;
    @XmlElement(nillable = true)
    protected Object value;

    public String getKey() {
        return key;
    }

    public void setKey(String value) {
        this.key = value;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

}
