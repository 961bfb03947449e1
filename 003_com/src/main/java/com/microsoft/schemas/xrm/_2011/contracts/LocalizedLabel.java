/*
 * One text with its language code and an optional flag, written in the order flag, text, code.
 */
package com.microsoft.schemas.xrm._2011.contracts;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LocalizedLabel", propOrder = {"isManaged", "label", "languageCode"})
public class LocalizedLabel {

    // A Boolean object rather than a primitive, so null is a third state and is sent as nil;
    // callers who unbox it must check for null first.
    @XmlElement(name = "IsManaged", nillable = true)
    protected Boolean isManaged;
    @XmlElement(name = "Label", nillable = true)
    protected String label;
    // A primitive int, always written and 0 when absent.
    @XmlElement(name = "LanguageCode")
    protected int languageCode;

    public Boolean isIsManaged() {
        return isManaged;
    }

    public void setIsManaged(Boolean value) {
        this.isManaged = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String value) {
        this.label = value;
    }

    public int getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(int value) {
        this.languageCode = value;
    }

}
