/*
 * JAXB-bound response message for the create-table operation, holding the table description as a
 * single string set and read through a plain getter and setter.
 */
package com.tibco.bw.palette.dynamodb.runtime.createtable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "tableDescription"
})
@XmlRootElement(name = "CreateTableOutput", namespace = "http://www.tibco.com/DynamoDB/CreateTable")
public class CreateTableOutput {

    // Mapped to the TableDescription element under field access, so JAXB reads and writes this
    // field directly rather than through the accessors, and it stays null when the element is
    // missing.
    @XmlElement(name = "TableDescription")
    protected String tableDescription;

    /**
     * 获取tableDescription属性的值。
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTableDescription() {
        return tableDescription;
    }

    /**
     * 设置tableDescription属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTableDescription(String value) {
        this.tableDescription = value;
    }

}
