/*
 * Maps the DecryptOutput root element to a single decryptedString field. The empty XmlType name
 * makes the type anonymous, defined inline under that root element, and propOrder fixes the child
 * order when marshalled.
 */
package com.tibco.bw.palette.confidentiality.runtime.pojo.decrypt;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "decryptedString"
})
@XmlRootElement(name = "DecryptOutput", namespace = "http://www.tibco.com/Confidentiality/Decrypt")
public class DecryptOutput {

    // The element name defaults to the field name, decryptedString. A null value is left out when
    // marshalled, even though the element is declared required.
    @XmlElement(required = true)
    protected String decryptedString;

    /**
     * 获取decryptedString属性的值。
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDecryptedString() {
        return decryptedString;
    }

    /**
     * 设置decryptedString属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDecryptedString(String value) {
        this.decryptedString = value;
    }

}
