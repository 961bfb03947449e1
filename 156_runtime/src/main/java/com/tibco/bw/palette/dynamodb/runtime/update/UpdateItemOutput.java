package com.tibco.bw.palette.dynamodb.runtime.update;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ResultInfo" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "resultInfo" })
@XmlRootElement(name = "UpdateItemOutput", namespace = "http://www.tibco.com/DynamoDB/Update")
public class UpdateItemOutput {

    // Shares the element name ResultInfo with the fault but is a plain optional string, not the
    // msg/code structure. The two are not interchangeable, and null means the element is absent.
    @XmlElement(name = "ResultInfo")
    protected String resultInfo;

    /**
     * Gets the value of the resultInfo property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getResultInfo() {
        return resultInfo;
    }

    /**
     * Sets the value of the resultInfo property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setResultInfo(String value) {
        this.resultInfo = value;
    }

}
