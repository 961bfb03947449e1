package com.tibco.bw.palette.confidentiality.runtime.pojo.obfuscatedocument;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "inputDocumentContents"
})
@XmlRootElement(name = "ObfuscateDocumentInput", namespace = "http://www.tibco.com/Confidentiality/ObfuscateDocument")
public class ObfuscateDocumentInput {

    // The explicit name makes the XML element InputDocumentContents, with a capital letter, while
    // the Java field keeps the lowercase name. propOrder must list the field name, not the element
    // name, or JAXB rejects the class.
    @XmlElement(name = "InputDocumentContents", required = true)
    protected String inputDocumentContents;

    public String getInputDocumentContents() {
        return inputDocumentContents;
    }

    /**
     * 设置inputDocumentContents属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setInputDocumentContents(String value) {
        this.inputDocumentContents = value;
    }

}
