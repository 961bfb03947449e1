package com.microsoft.schemas.xrm._2011.metadata;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *                 An array of ManyToManyRelationships.
 *             
 * 
 * <p>Java class for ArrayOfManyToManyRelationshipMetadata complex type</p>.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.</p>
 * 
 * <pre>
 * &lt;complexType name="ArrayOfManyToManyRelationshipMetadata">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ManyToManyRelationshipMetadata" type="{http://schemas.microsoft.com/xrm/2011/Metadata}ManyToManyRelationshipMetadata" maxOccurs="unbounded" minOccurs="0" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfManyToManyRelationshipMetadata", propOrder = {
    "manyToManyRelationshipMetadata"
})
public class ArrayOfManyToManyRelationshipMetadata {

    // With FIELD access JAXB reads and writes this field directly and does not go through the
    // getter. The element is nillable, so a null item in the list is written as an element with
    // xsi:nil="true" rather than dropped. The number of items written therefore matches the list
    // size.
    @XmlElement(name = "ManyToManyRelationshipMetadata", nillable = true)
    protected List<ManyToManyRelationshipMetadata> manyToManyRelationshipMetadata;

    /**
     * Gets the value of the manyToManyRelationshipMetadata property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the manyToManyRelationshipMetadata property.
     * </p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getManyToManyRelationshipMetadata().add(newItem);
     * </pre>
     * </p>
     * <p>
     * Objects of the following type(s) are allowed in the list {@link ManyToManyRelationshipMetadata }.
     * </p>
     * 
     * 
     * @return
     *     The value of the manyToManyRelationshipMetadata property.
     */
    public List<ManyToManyRelationshipMetadata> getManyToManyRelationshipMetadata() {
        // The field may still be null after construction, or after unmarshalling XML that had no
        // ManyToManyRelationshipMetadata elements. Creating the list here means callers never get
        // null, only an empty list.
        if (manyToManyRelationshipMetadata == null) {
            manyToManyRelationshipMetadata = new ArrayList<>();
        }
        return this.manyToManyRelationshipMetadata;
    }

}
