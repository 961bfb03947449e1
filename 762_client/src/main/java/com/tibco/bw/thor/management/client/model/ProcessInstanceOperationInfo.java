/*
 * Pairs a process instance's identifier with a string of operation information, as a plain bean
 * that JAXB binds to XML.
 */
package com.tibco.bw.thor.management.client.model;

import javax.xml.bind.annotation.XmlElement;

public class ProcessInstanceOperationInfo
{
    private String processInstanceId;
    private String operationInfo;

    /**
     * JAXB maps this annotated getter and its setter as one property, named processInstanceId.
     */
    @XmlElement
    public String getProcessInstanceId()
    {
        return processInstanceId;
    }

    public void setProcessInstanceId(String processInstanceId)
    {
        this.processInstanceId = processInstanceId;
    }

    @XmlElement
    public String getOperationInfo()
    {
        return operationInfo;
    }

    public void setOperationInfo(String operationInfo)
    {
        this.operationInfo = operationInfo;
    }
}
