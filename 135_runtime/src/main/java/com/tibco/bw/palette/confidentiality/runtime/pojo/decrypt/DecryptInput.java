/*
 * Maps the DecryptInput XML root element to one string field. Because access is by field, JAXB
 * binds encryptedString directly and the getter and setter serve Java callers.
 */
package com.tibco.bw.palette.confidentiality.runtime.pojo.decrypt;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "encryptedString"
})
@XmlRootElement(name = "DecryptInput", namespace = "http://www.tibco.com/Confidentiality/Decrypt")
public class DecryptInput {

    // required = true marks the element as mandatory in a generated schema, but unmarshalling does
    // not enforce it, so this field can still be null.
    @XmlElement(required = true)
    protected String encryptedString;

    public String getEncryptedString() {
        return encryptedString;
    }

    public void setEncryptedString(String value) {
        this.encryptedString = value;
    }

}
