package com.tibco.bw.palette.confidentiality.runtime.pojo.obfuscatestring;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "inputString"
})
@XmlRootElement(name = "ObfuscateStringInput", namespace = "http://www.tibco.com/Confidentiality/ObfuscateString")
public class ObfuscateStringInput {

    // Declared required for the schema only. Input that lacks the element still unmarshals, with
    // the field left null.
    @XmlElement(required = true)
    protected String inputString;

    public String getInputString() {
        return inputString;
    }

    public void setInputString(String value) {
        this.inputString = value;
    }

}
