package com.microsoft.schemas.xrm._2011.contracts;

import com.microsoft.schemas.xrm._2014.contracts.AttributeMapping;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AttributeMappingCollection complex type.
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AttributeMappingCollection">
 *   &lt;complexContent>
 *     &lt;restriction >
 *       &lt;sequence>
 *         &lt;element name="AttributeMapping" type="{http://schemas.microsoft.com/xrm/2014/Contracts}AttributeMapping" maxOccurs="unbounded" minOccurs="0" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AttributeMappingCollection", propOrder = {
    "attributeMapping"
})
public class AttributeMappingCollection {

    // This list holds AttributeMapping from the 2014 contracts namespace, even though the wrapper
    // sits in the 2011 package. Because the element is nillable, an entry sent as xsi:nil comes
    // back as a null element.
    @XmlElement(name = "AttributeMapping", nillable = true)
    protected List<AttributeMapping> attributeMapping;

    /**
     * Gets the value of the attributeMapping property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the attributeMapping property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAttributeMapping().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link AttributeMapping }
     * 
     * 
     */
    public List<AttributeMapping> getAttributeMapping() {
        // The list is created on first access, so callers never get null. A missing element and an
        // empty list look the same here, and both write no elements.
        if (attributeMapping == null) {
            attributeMapping = new ArrayList<AttributeMapping>();
        }
        return this.attributeMapping;
    }

}
