package com.microsoft.schemas.xrm._2011.contracts;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ArrayOfOptionSetValue complex type.
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ArrayOfOptionSetValue">
 *   &lt;complexContent>
 *     &lt;restriction >
 *       &lt;sequence>
 *         &lt;element name="OptionSetValue" type="{http://schemas.microsoft.com/xrm/2011/Contracts}OptionSetValue" maxOccurs="unbounded" minOccurs="0" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfOptionSetValue", propOrder = {
    "optionSetValue"
})
public class ArrayOfOptionSetValue {

    // Field access is used, so JAXB fills this list directly when reading XML. Because the element
    // is nillable, an entry sent as xsi:nil comes back as a null element in the list.
    @XmlElement(name = "OptionSetValue", nillable = true)
    protected List<OptionSetValue> optionSetValue;

    /**
     * Gets the value of the optionSetValue property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the optionSetValue property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getOptionSetValue().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link OptionSetValue }
     * 
     * 
     */
    public List<OptionSetValue> getOptionSetValue() {
        // The list is created on first access, so callers never get null. A missing element and an
        // empty list look the same here, and both write no elements.
        if (optionSetValue == null) {
            optionSetValue = new ArrayList<OptionSetValue>();
        }
        return this.optionSetValue;
    }

}
