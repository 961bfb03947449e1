/*
 * JAXB-bound request message for the create-table operation, carrying one table name string that
 * is read and written through a plain getter and setter.
 */
package com.tibco.bw.palette.dynamodb.runtime.createtable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "tableName"
})
@XmlRootElement(name = "CreateTableInput", namespace = "http://www.tibco.com/DynamoDB/CreateTable")
public class CreateTableInput {

    // Bound to the TableName child element with the annotation's default of not required, so an
    // absent element simply leaves this field null after unmarshalling.
    @XmlElement(name = "TableName")
    protected String tableName;

    /**
     * 获取tableName属性的值。
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTableName() {
        return tableName;
    }

    /**
     * 设置tableName属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTableName(String value) {
        this.tableName = value;
    }

}
