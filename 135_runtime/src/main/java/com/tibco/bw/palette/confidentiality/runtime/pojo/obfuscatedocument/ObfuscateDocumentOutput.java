package com.tibco.bw.palette.confidentiality.runtime.pojo.obfuscatedocument;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "outputDocumentContents"
})
@XmlRootElement(name = "ObfuscateDocumentOutput", namespace = "http://www.tibco.com/Confidentiality/ObfuscateDocument")
public class ObfuscateDocumentOutput {

    // The capitalized element name, OutputDocumentContents, differs from the field name, so
    // renaming the field does not change the XML, but propOrder must be renamed with it.
    @XmlElement(name = "OutputDocumentContents", required = true)
    protected String outputDocumentContents;

    public String getOutputDocumentContents() {
        return outputDocumentContents;
    }

    public void setOutputDocumentContents(String value) {
        this.outputDocumentContents = value;
    }

}
