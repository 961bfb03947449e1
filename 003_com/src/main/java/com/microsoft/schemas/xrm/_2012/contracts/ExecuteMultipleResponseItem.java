/*
 * Reports the outcome of one request in a batch: the index of the request it answers, plus a fault
 * or a response, both nillable, which JAXB binds element by element.
 */
package com.microsoft.schemas.xrm._2012.contracts;

import com.microsoft.schemas.xrm._2011.contracts.OrganizationResponse;
import com.microsoft.schemas.xrm._2011.contracts.OrganizationServiceFault;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExecuteMultipleResponseItem", propOrder = {"fault", "requestIndex", "response"})
public class ExecuteMultipleResponseItem {

    // Either fault or response may be null, and the class does not require exactly one of them.
    @XmlElement(name = "Fault", nillable = true)
    protected OrganizationServiceFault fault;
    // A primitive int, so it reads 0 when not set and there is no null case to test.
    @XmlElement(name = "RequestIndex")
    protected int requestIndex;
    @XmlElement(name = "Response", nillable = true)
    protected OrganizationResponse response;

    public OrganizationServiceFault getFault() {
        return fault;
    }

    public void setFault(OrganizationServiceFault value) {
        this.fault = value;
    }

    public int getRequestIndex() {
        return requestIndex;
    }

    public void setRequestIndex(int value) {
        this.requestIndex = value;
    }

    public OrganizationResponse getResponse() {
        return response;
    }

    public void setResponse(OrganizationResponse value) {
        this.response = value;
    }

}
