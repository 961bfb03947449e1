/*
 * JAXB-bound output message for the event trigger, holding one result text string set and read
 * through a plain getter and setter.
 */
package com.tibco.bw.palette.dynamodb.runtime.eventtrigger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "resultInfo"
})
@XmlRootElement(name = "EventTriggerOutput", namespace = "http://www.tibco.com/DynamoDB/EventTrigger")
public class EventTriggerOutput {

    // Mapped to the ResultInfo element; with field access JAXB writes this field directly, and it
    // stays null when the incoming element is missing.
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
