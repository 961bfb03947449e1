/*
 * Holds the condition list that a FilterExpression carries, written as repeated
 * ConditionExpression elements.
 */
package com.microsoft.schemas.xrm._2011.contracts;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfConditionExpression", propOrder = {"conditionExpression"})
public class ArrayOfConditionExpression {

    // nillable writes a null entry as an explicit nil element, so the entry's position survives a
    // round trip.
    @XmlElement(name = "ConditionExpression", nillable = true)
    protected List<ConditionExpression> conditionExpression;

    // Returns the live list, creating it empty on first call; callers add conditions to it
    // directly.
    public List<ConditionExpression> getConditionExpression() {
        if (conditionExpression == null) {
            conditionExpression = new ArrayList<ConditionExpression>();
        }
        return this.conditionExpression;
    }

}
