package com.microsoft.schemas.xrm._2011.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *                 Describes an Optionset.
 *             
 * 
 * <p>Java class for OptionSetMetadata complex type</p>.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.</p>
 * 
 * <pre>
 * &lt;complexType name="OptionSetMetadata">
 *   &lt;complexContent>
 *     &lt;extension base="{http://schemas.microsoft.com/xrm/2011/Metadata}OptionSetMetadataBase">
 *       &lt;sequence>
 *         &lt;element name="Options" type="{http://schemas.microsoft.com/xrm/2011/Metadata}ArrayOfOptionMetadata" minOccurs="0" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OptionSetMetadata", propOrder = {
    "options"
})
public class OptionSetMetadata
    extends OptionSetMetadataBase
{

    // Options holds a wrapper object, not a list. It is null when the element was absent or nil,
    // so callers must check getOptions() before reading its items. JAXB writes the inherited
    // OptionSetMetadataBase properties first, and propOrder here covers only this class's own
    // field.
    @XmlElement(name = "Options", nillable = true)
    protected ArrayOfOptionMetadata options;

    /**
     * Gets the value of the options property.
     * 
     * @return
     *     possible object is
     *     {@link ArrayOfOptionMetadata }
     *     
     */
    public ArrayOfOptionMetadata getOptions() {
        return options;
    }

    /**
     * Sets the value of the options property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfOptionMetadata }
     *     
     */
    public void setOptions(ArrayOfOptionMetadata value) {
        this.options = value;
    }

}
