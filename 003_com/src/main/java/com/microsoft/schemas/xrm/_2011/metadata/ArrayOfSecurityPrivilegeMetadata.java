package com.microsoft.schemas.xrm._2011.metadata;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *                 An array of SecurityPrivilegeMetadata objects
 *             
 * 
 * <p>Java class for ArrayOfSecurityPrivilegeMetadata complex type</p>.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.</p>
 * 
 * <pre>
 * &lt;complexType name="ArrayOfSecurityPrivilegeMetadata">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="SecurityPrivilegeMetadata" type="{http://schemas.microsoft.com/xrm/2011/Metadata}SecurityPrivilegeMetadata" maxOccurs="unbounded" minOccurs="0" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfSecurityPrivilegeMetadata", propOrder = {
    "securityPrivilegeMetadata"
})
public class ArrayOfSecurityPrivilegeMetadata {

    // JAXB fills and reads this field directly because of FIELD access. Nillable means a null
    // entry is kept on output as an xsi:nil element instead of being skipped.
    @XmlElement(name = "SecurityPrivilegeMetadata", nillable = true)
    protected List<SecurityPrivilegeMetadata> securityPrivilegeMetadata;

    /**
     * Gets the value of the securityPrivilegeMetadata property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the securityPrivilegeMetadata property.
     * </p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSecurityPrivilegeMetadata().add(newItem);
     * </pre>
     * </p>
     * <p>
     * Objects of the following type(s) are allowed in the list {@link SecurityPrivilegeMetadata }.
     * </p>
     * 
     * 
     * @return
     *     The value of the securityPrivilegeMetadata property.
     */
    public List<SecurityPrivilegeMetadata> getSecurityPrivilegeMetadata() {
        // Both a new instance and one unmarshalled without any SecurityPrivilegeMetadata elements
        // may leave the field null. The check turns that into an empty list, so callers can add
        // items or iterate without a null test.
        if (securityPrivilegeMetadata == null) {
            securityPrivilegeMetadata = new ArrayList<>();
        }
        return this.securityPrivilegeMetadata;
    }

}
