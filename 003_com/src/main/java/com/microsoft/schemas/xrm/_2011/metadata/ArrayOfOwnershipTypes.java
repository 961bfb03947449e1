package com.microsoft.schemas.xrm._2011.metadata;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *                 An array of ownershipTypes.
 *             
 * 
 * <p>Java class for ArrayOfOwnershipTypes complex type</p>.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.</p>
 * 
 * <pre>
 * &lt;complexType name="ArrayOfOwnershipTypes">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="OwnershipTypes" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfOwnershipTypes", propOrder = {
    "ownershipTypes"
})
public class ArrayOfOwnershipTypes {

    // Unlike the other ArrayOf classes here, this element is not nillable. @XmlSchemaType ties
    // each item to xs:anySimpleType, matching the schema fragment above, so items are treated as
    // simple content rather than nested structures.
    @XmlElement(name = "OwnershipTypes")
    @XmlSchemaType(name = "anySimpleType")
    protected List<OwnershipTypes> ownershipTypes;

    /**
     * Gets the value of the ownershipTypes property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the ownershipTypes property.
     * </p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getOwnershipTypes().add(newItem);
     * </pre>
     * </p>
     * <p>
     * Objects of the following type(s) are allowed in the list {@link OwnershipTypes }.
     * </p>
     * 
     * 
     * @return
     *     The value of the ownershipTypes property.
     */
    public List<OwnershipTypes> getOwnershipTypes() {
        // Creating the list lazily keeps the rule that this getter never returns null, even when
        // no OwnershipTypes elements were read.
        if (ownershipTypes == null) {
            ownershipTypes = new ArrayList<>();
        }
        return this.ownershipTypes;
    }

}
