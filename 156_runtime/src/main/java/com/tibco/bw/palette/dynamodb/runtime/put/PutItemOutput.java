/*
 * JAXB binding for the PutItemOutput root element in the put namespace. Its only content is a
 * ResultInfo string element.
 */
package com.tibco.bw.palette.dynamodb.runtime.put;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="", propOrder={"resultInfo"})
@XmlRootElement(name="PutItemOutput", namespace="http://www.tibco.com/DynamoDB/Put")
public class PutItemOutput {
 
	// Without the explicit name JAXB would map the field to resultInfo. A null value leaves the
	// element out when the object is marshalled.
	@XmlElement(name="ResultInfo")
    protected String resultInfo;
  
    public String getResultInfo() {
       return resultInfo;
    }

   
    public void setResultInfo(String value) {
       this.resultInfo = value;
    }
     
}
