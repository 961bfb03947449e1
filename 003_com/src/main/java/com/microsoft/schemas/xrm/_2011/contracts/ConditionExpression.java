/*
 * Describes one comparison as an attribute name, an operator from ConditionOperator, a list of
 * operand values and an optional entity name, in that element order. Instances are collected in
 * ArrayOfConditionExpression inside a FilterExpression.
 */
package com.microsoft.schemas.xrm._2011.contracts;

import com.microsoft.schemas._2003._10.serialization.arrays.ArrayOfanyType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConditionExpression", propOrder = {"attributeName", "operator", "values", "entityName"})
public class ConditionExpression {

    @XmlElement(name = "AttributeName", nillable = true)
    protected String attributeName;
    // Not nillable, so a null operator is omitted; on reading, the operator text maps to a
    // constant through its XmlEnumValue.
    @XmlElement(name = "Operator")
    protected ConditionOperator operator;
    // Operands are held as untyped objects and are not checked against the operator here.
    @XmlElement(name = "Values", nillable = true)
    protected ArrayOfanyType values;
    @XmlElement(name = "EntityName", nillable = true)
    protected String entityName;

    public String getAttributeName() {
        return attributeName;
    }

    public void setAttributeName(String value) {
        this.attributeName = value;
    }

    public ConditionOperator getOperator() {
        return operator;
    }

    public void setOperator(ConditionOperator value) {
        this.operator = value;
    }

    public ArrayOfanyType getValues() {
        return values;
    }

    public void setValues(ArrayOfanyType value) {
        this.values = value;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String value) {
        this.entityName = value;
    }

}
