/*
 * Wraps one decimal amount as a single Value element.
 */
package com.microsoft.schemas.xrm._2011.contracts;

import java.math.BigDecimal;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Money", propOrder = {"value"})
public class Money {

    // BigDecimal keeps the exact decimal digits read from XML with no binary floating-point
    // rounding; not nillable, so a null is omitted.
    @XmlElement(name = "Value")
    protected BigDecimal value;

    public BigDecimal getValue() {
        return value;
    }

    public void setValue(BigDecimal value) {
        this.value = value;
    }

}
