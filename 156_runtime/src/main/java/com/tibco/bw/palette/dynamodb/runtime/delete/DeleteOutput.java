/*
 * JAXB-bound response message for the delete operation, holding a single result text string set
 * and read through a plain getter and setter.
 */
package com.tibco.bw.palette.dynamodb.runtime.delete;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "resultInfo"
})
@XmlRootElement(name = "DeleteOutput", namespace = "http://www.tibco.com/DynamoDB/Delete")
public class DeleteOutput {

    // Mapped to the ResultInfo element under field access, so JAXB fills this field directly and
    // leaves it null when the element is absent.
    @XmlElement(name = "ResultInfo")
    protected String resultInfo;

    /**
     * 获取resultInfo属性的值。
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getResultInfo() {
        return resultInfo;
    }

    /**
     * 设置resultInfo属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setResultInfo(String value) {
        this.resultInfo = value;
    }

}
