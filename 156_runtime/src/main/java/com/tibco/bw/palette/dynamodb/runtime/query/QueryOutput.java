/*
 * JAXB binding for the QueryOutput root element in the query namespace. Its only content is a
 * ResultInfo string element.
 */
package com.tibco.bw.palette.dynamodb.runtime.query;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="", propOrder={"resultInfo"})
@XmlRootElement(name="QueryOutput", namespace="http://www.tibco.com/DynamoDB/Query")
public class QueryOutput {
 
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
