package com.microsoft.schemas.xrm._2011.metadata;

import com.microsoft.schemas._2003._10.serialization.Guid;
import com.microsoft.schemas.xrm._2011.contracts.LocalizedLabel;
import com.microsoft.schemas.xrm._7_1.metadata.EntityKeyMetadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *                 A base class for any metadata classes.
 *             
 * 
 * <p>Java class for MetadataBase complex type</p>.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.</p>
 * 
 * <pre>
 * &lt;complexType name="MetadataBase">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="MetadataId" type="{http://schemas.microsoft.com/2003/10/Serialization/}guid" minOccurs="0" nillable="true"/>
 *         &lt;element name="HasChanged" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MetadataBase", propOrder = {
    "metadataId",
    "hasChanged"
})
@XmlSeeAlso({
    // @XmlSeeAlso pulls these subclasses into any JAXBContext built from MetadataBase. If a class
    // is left out, an incoming xsi:type naming it is not recognised, and an instance of it cannot
    // be marshalled where MetadataBase is expected. LocalizedLabel and EntityKeyMetadata come from
    // other packages, yet they still have to be listed here.
    OptionMetadata.class,
    RelationshipMetadataBase.class,
    OptionSetMetadataBase.class,
    ManagedPropertyMetadata.class,
    EntityMetadata.class,
    EntityKeyMetadata.class,
    AttributeMetadata.class,
    LocalizedLabel.class
})
public class MetadataBase {

    // The schema fragment gives MetadataId the serialization guid type. @XmlSchemaType "string"
    // makes JAXB treat the Guid value as xs:string.
    @XmlElement(name = "MetadataId", nillable = true)
    @XmlSchemaType(name = "string")
    protected Guid metadataId;
    // This is Boolean rather than boolean, so an absent or nil HasChanged stays null. isHasChanged
    // can therefore return null and must not be unboxed without a check.
    @XmlElement(name = "HasChanged", nillable = true)
    protected Boolean hasChanged;

    /**
     * Gets the value of the metadataId property.
     * 
     * @return
     *     possible object is
     *     {@link Guid }
     *     
     */
    public Guid getMetadataId() {
        return metadataId;
    }

    /**
     * Sets the value of the metadataId property.
     * 
     * @param value
     *     allowed object is
     *     {@link Guid }
     *     
     */
    public void setMetadataId(Guid value) {
        this.metadataId = value;
    }

    /**
     * Gets the value of the hasChanged property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isHasChanged() {
        return hasChanged;
    }

    /**
     * Sets the value of the hasChanged property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setHasChanged(Boolean value) {
        this.hasChanged = value;
    }

}
