package com.microsoft.schemas.xrm._2011.metadata;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *                 An array of OptionSetMetadataBase objects.
 *             
 * 
 * <p>Java class for ArrayOfOptionSetMetadataBase complex type</p>.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.</p>
 * 
 * <pre>
 * &lt;complexType name="ArrayOfOptionSetMetadataBase">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="OptionSetMetadataBase" type="{http://schemas.microsoft.com/xrm/2011/Metadata}OptionSetMetadataBase" maxOccurs="unbounded" minOccurs="0" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfOptionSetMetadataBase", propOrder = {
    "optionSetMetadataBase"
})
public class ArrayOfOptionSetMetadataBase {

    // The list is typed with the base class. A subclass instance such as OptionSetMetadata is
    // marshalled with an xsi:type attribute naming the subtype, and that subtype has to be known
    // to the JAXBContext. Because the element is nillable, null items become xsi:nil elements.
    @XmlElement(name = "OptionSetMetadataBase", nillable = true)
    protected List<OptionSetMetadataBase> optionSetMetadataBase;

    /**
     * Gets the value of the optionSetMetadataBase property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the optionSetMetadataBase property.
     * </p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getOptionSetMetadataBase().add(newItem);
     * </pre>
     * </p>
     * <p>
     * Objects of the following type(s) are allowed in the list {@link OptionSetMetadataBase }.
     * </p>
     * 
     * 
     * @return
     *     The value of the optionSetMetadataBase property.
     */
    public List<OptionSetMetadataBase> getOptionSetMetadataBase() {
        // The list is created on first access, since the field may be null after construction or
        // unmarshalling. The getter always returns a non-null list, which is empty when there were
        // no items.
        if (optionSetMetadataBase == null) {
            optionSetMetadataBase = new ArrayList<>();
        }
        return this.optionSetMetadataBase;
    }

}
