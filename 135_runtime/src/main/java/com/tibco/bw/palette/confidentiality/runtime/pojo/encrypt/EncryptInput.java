/*
 * Maps the EncryptInput root element, in the Encrypt namespace, to one inputString field that JAXB
 * reads and writes directly because access is by field.
 */
package com.tibco.bw.palette.confidentiality.runtime.pojo.encrypt;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "inputString"
})
@XmlRootElement(name = "EncryptInput", namespace = "http://www.tibco.com/Confidentiality/Encrypt")
public class EncryptInput {

    // Marked required only for the schema. An input without this element still unmarshals, leaving
    // the field null.
    @XmlElement(required = true)
    protected String inputString;

    public String getInputString() {
        return inputString;
    }

    public void setInputString(String value) {
        this.inputString = value;
    }

}
