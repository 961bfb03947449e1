/*
 * Holds a required level, whether that level may be changed, and the logical name of its managed
 * property. JAXB reads and writes the three fields directly as the CanBeChanged,
 * ManagedPropertyLogicalName and Value elements, in that order.
 */
package com.microsoft.schemas.xrm._2011.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AttributeRequiredLevelManagedProperty", propOrder = {"canBeChanged", "managedPropertyLogicalName", "value"})
public class AttributeRequiredLevelManagedProperty {

    // A primitive, so it stays false when the element is absent.
    @XmlElement(name = "CanBeChanged")
    protected boolean canBeChanged;
    // Nillable, so a null name is written as an element marked xsi:nil instead of being left out.
    @XmlElement(name = "ManagedPropertyLogicalName", nillable = true)
    protected String managedPropertyLogicalName;
    @XmlElement(name = "Value")
    protected AttributeRequiredLevel value;

    public boolean isCanBeChanged() {
        return canBeChanged;
    }

    public void setCanBeChanged(boolean value) {
        this.canBeChanged = value;
    }

    public String getManagedPropertyLogicalName() {
        return managedPropertyLogicalName;
    }

    public void setManagedPropertyLogicalName(String value) {
        this.managedPropertyLogicalName = value;
    }

    public AttributeRequiredLevel getValue() {
        return value;
    }

    public void setValue(AttributeRequiredLevel value) {
        this.value = value;
    }

}
