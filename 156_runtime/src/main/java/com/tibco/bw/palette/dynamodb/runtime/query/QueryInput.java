/*
 * JAXB binding for the QueryInput root element in the query namespace, carrying only the table
 * name as a TableName child element.
 */
package com.tibco.bw.palette.dynamodb.runtime.query;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="", propOrder={"tableName"})
@XmlRootElement(name="QueryInput", namespace="http://www.tibco.com/DynamoDB/Query")
public class QueryInput {
 
	// The explicit name gives the capitalised TableName element; without it JAXB would use the
	// field name tableName.
	@XmlElement(name="TableName")
    protected String tableName;
  
    public String getTableName() {
       return tableName;
    }

   
    public void setTableName(String value) {
       this.tableName = value;
    }
     
}
