package com.tibco.bw.palette.confidentiality.runtime.pojo.obfuscatestring;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "obfuscatedString"
})
@XmlRootElement(name = "ObfuscateStringOutput", namespace = "http://www.tibco.com/Confidentiality/ObfuscateString")
public class ObfuscateStringOutput {

    // The element name defaults to the field name. A null value is omitted on marshal despite
    // required = true.
    @XmlElement(required = true)
    protected String obfuscatedString;

    public String getObfuscatedString() {
        return obfuscatedString;
    }

    public void setObfuscatedString(String value) {
        this.obfuscatedString = value;
    }

}
