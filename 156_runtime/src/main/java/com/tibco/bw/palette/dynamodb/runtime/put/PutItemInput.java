/*
 * JAXB binding for the PutItemInput root element in the put namespace, carrying only the table
 * name as a TableName child element.
 */
package com.tibco.bw.palette.dynamodb.runtime.put;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="", propOrder={"tableName"})
@XmlRootElement(name="PutItemInput", namespace="http://www.tibco.com/DynamoDB/Put")
public class PutItemInput {
 
	// The element name is capitalised explicitly; without it JAXB would use the field name
	// tableName as the element name.
	@XmlElement(name="TableName")
    protected String tableName;
  
    public String getTableName() {
       return tableName;
    }

   
    public void setTableName(String value) {
       this.tableName = value;
    }
     
}
