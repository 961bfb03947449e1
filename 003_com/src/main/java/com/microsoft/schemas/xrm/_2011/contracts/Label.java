/*
 * Holds a list of localized labels plus one separate LocalizedLabel; both are nillable and start
 * null, so readers must check each.
 */
package com.microsoft.schemas.xrm._2011.contracts;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Label", propOrder = {"localizedLabels", "userLocalizedLabel"})
public class Label {

    @XmlElement(name = "LocalizedLabels", nillable = true)
    protected ArrayOfLocalizedLabel localizedLabels;
    // Stored independently of the list; nothing here keeps it in step with any entry of
    // localizedLabels.
    @XmlElement(name = "UserLocalizedLabel", nillable = true)
    protected LocalizedLabel userLocalizedLabel;

    public ArrayOfLocalizedLabel getLocalizedLabels() {
        return localizedLabels;
    }

    public void setLocalizedLabels(ArrayOfLocalizedLabel value) {
        this.localizedLabels = value;
    }

    public LocalizedLabel getUserLocalizedLabel() {
        return userLocalizedLabel;
    }

    public void setUserLocalizedLabel(LocalizedLabel value) {
        this.userLocalizedLabel = value;
    }

}
