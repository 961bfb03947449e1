/*
 * Extends the service fault of a transaction with the index of the request that failed, bound as
 * FaultedRequestIndex after the inherited elements.
 */
package com.microsoft.schemas.xrm._7_1.contracts;

import com.microsoft.schemas.xrm._2011.contracts.OrganizationServiceFault;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExecuteTransactionFault", propOrder = {"faultedRequestIndex"})
public class ExecuteTransactionFault extends OrganizationServiceFault {

    // An Integer rather than an int, so it is null when the fault names no request.
    @XmlElement(name = "FaultedRequestIndex")
    protected Integer faultedRequestIndex;

    public Integer getFaultedRequestIndex() {
        return faultedRequestIndex;
    }

    public void setFaultedRequestIndex(Integer value) {
        this.faultedRequestIndex = value;
    }

}
