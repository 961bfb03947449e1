/*
 * Top-level ExecuteResponse element holding the discovery result. Its runtime class comes from the
 * DiscoveryResponse XmlSeeAlso list, so the returned object can be tested with instanceof against
 * the expected response subclass.
 */
package com.microsoft.schemas.xrm._2011.contracts.discovery;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"executeResult"})
@XmlRootElement(name = "ExecuteResponse")
public class ExecuteResponse {

    @XmlElement(name = "ExecuteResult", nillable = true)
    protected DiscoveryResponse executeResult;

    public DiscoveryResponse getExecuteResult() {
        return executeResult;
    }

    public void setExecuteResult(DiscoveryResponse value) {
        this.executeResult = value;
    }

}
