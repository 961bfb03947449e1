/*
 * Extends the base service fault with an optional nested fault of the same type. A chain of faults
 * can therefore be walked through getInnerFault until it returns null.
 */
package com.microsoft.schemas.xrm._2011.contracts.discovery;

import com.microsoft.schemas.xrm._2011.contracts.BaseServiceFault;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DiscoveryServiceFault", propOrder = {"innerFault"})
public class DiscoveryServiceFault extends BaseServiceFault {

    // Nillable, so a null inner fault is written as xsi:nil, which marks the end of the chain.
    @XmlElement(name = "InnerFault", nillable = true)
    protected DiscoveryServiceFault innerFault;

    public DiscoveryServiceFault getInnerFault() {
        return innerFault;
    }

    public void setInnerFault(DiscoveryServiceFault value) {
        this.innerFault = value;
    }

}
