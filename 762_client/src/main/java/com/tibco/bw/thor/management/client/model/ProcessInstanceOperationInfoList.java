/*
 * Wraps a collection of process-instance operation records so that JAXB can marshal them as one
 * XML document.
 */
package com.tibco.bw.thor.management.client.model;

import java.util.Collection;

import javax.xml.bind.annotation.XmlElement;

public class ProcessInstanceOperationInfoList
{

    private Collection<ProcessInstanceOperationInfo> processInstanceOperationInfos;

    /**
     * The element name comes from the property name processInstanceOperationInfoList, not from the
     * field, and each item in the collection becomes one repeated element.
     */
    @XmlElement
    public Collection<ProcessInstanceOperationInfo> getProcessInstanceOperationInfoList()
    {
        return processInstanceOperationInfos;
    }

    public void setProcessInstanceOperationInfoList(Collection<ProcessInstanceOperationInfo> processInstanceOperationInfoList)
    {
        this.processInstanceOperationInfos = processInstanceOperationInfoList;
    }

}
