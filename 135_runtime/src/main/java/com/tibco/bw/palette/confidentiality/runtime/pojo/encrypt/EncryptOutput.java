/*
 * Maps the EncryptOutput root element to one string field. Its child element shares the local name
 * encryptedString with DecryptInput, while the root elements sit in different namespaces.
 */
package com.tibco.bw.palette.confidentiality.runtime.pojo.encrypt;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "encryptedString"
})
@XmlRootElement(name = "EncryptOutput", namespace = "http://www.tibco.com/Confidentiality/Encrypt")
public class EncryptOutput {

    // If left null, the element is omitted on marshal even though it is declared required.
    @XmlElement(required = true)
    protected String encryptedString;

    public String getEncryptedString() {
        return encryptedString;
    }

    public void setEncryptedString(String value) {
        this.encryptedString = value;
    }

}
