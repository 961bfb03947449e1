package com.microsoft.schemas.xrm._2011.contracts;

import com.microsoft.schemas.xrm._7_1.contracts.ExecuteTransactionFault;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for OrganizationServiceFault complex type.
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="OrganizationServiceFault">
 *   &lt;complexContent>
 *     &lt;extension base="{http://schemas.microsoft.com/xrm/2011/Contracts}BaseServiceFault">
 *       &lt;sequence>
 *         &lt;element name="InnerFault" type="{http://schemas.microsoft.com/xrm/2011/Contracts}OrganizationServiceFault" minOccurs="0" nillable="true"/>
 *         &lt;element name="TraceText" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OrganizationServiceFault", propOrder = {
    "innerFault",
    "traceText"
})
@XmlSeeAlso({
    // Registering the subclass lets a fault that carries its xsi:type be read back as
    // ExecuteTransactionFault rather than as this base class.
    ExecuteTransactionFault.class
})
public class OrganizationServiceFault
    extends BaseServiceFault
{

    // The inner fault has this same type, so faults form a chain. A missing or nil InnerFault ends
    // the chain as null, and code walking the chain stops there.
    @XmlElement(name = "InnerFault", nillable = true)
    protected OrganizationServiceFault innerFault;
    // These two elements are written after the ones inherited from BaseServiceFault, in the order
    // that propOrder gives.
    @XmlElement(name = "TraceText", nillable = true)
    protected String traceText;

    /**
     * Gets the value of the innerFault property.
     * 
     * @return
     *     possible object is
     *     {@link OrganizationServiceFault }
     *     
     */
    public OrganizationServiceFault getInnerFault() {
        return innerFault;
    }

    /**
     * Sets the value of the innerFault property.
     * 
     * @param value
     *     allowed object is
     *     {@link OrganizationServiceFault }
     *     
     */
    public void setInnerFault(OrganizationServiceFault value) {
        this.innerFault = value;
    }

    /**
     * Gets the value of the traceText property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTraceText() {
        return traceText;
    }

    /**
     * Sets the value of the traceText property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTraceText(String value) {
        this.traceText = value;
    }

}
