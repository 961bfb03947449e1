package com.microsoft.schemas.xrm._2011.metadata.query;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *                 An Array of MetadataFilterExpressions.
 *             
 * 
 * <p>Java class for ArrayOfMetadataFilterExpression complex type</p>.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.</p>
 * 
 * <pre>
 * &lt;complexType name="ArrayOfMetadataFilterExpression">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="MetadataFilterExpression" type="{http://schemas.microsoft.com/xrm/2011/Metadata/Query}MetadataFilterExpression" maxOccurs="unbounded" minOccurs="0" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfMetadataFilterExpression", propOrder = {
    "metadataFilterExpression"
})
public class ArrayOfMetadataFilterExpression {

    // With FIELD access this list is filled directly during unmarshalling. Because the element is
    // nillable, a null filter in the list is written as an xsi:nil element instead of being left
    // out.
    @XmlElement(name = "MetadataFilterExpression", nillable = true)
    protected List<MetadataFilterExpression> metadataFilterExpression;

    /**
     * Gets the value of the metadataFilterExpression property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the metadataFilterExpression property.
     * </p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMetadataFilterExpression().add(newItem);
     * </pre>
     * </p>
     * <p>
     * Objects of the following type(s) are allowed in the list {@link MetadataFilterExpression }.
     * </p>
     * 
     * 
     * @return
     *     The value of the metadataFilterExpression property.
     */
    public List<MetadataFilterExpression> getMetadataFilterExpression() {
        // The field is null until first use, whether the object was built in code or unmarshalled
        // with no MetadataFilterExpression elements. The getter always returns a live, non-null
        // list.
        if (metadataFilterExpression == null) {
            metadataFilterExpression = new ArrayList<>();
        }
        return this.metadataFilterExpression;
    }

}
