/*
 * Wraps a collection of ProcessExecutionInfo entries in one JAXB root element so that they can be
 * marshalled or unmarshalled as a single XML document.
 */
package com.tibco.bw.thor.management.model.node;

import java.util.Collection;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * <p>Class for holding list Process Execution Information.</p>
 *
 */
@XmlRootElement
public class ProcessExecutionInfoList {

    /**
     * Null until the setter runs; it is stored by reference, so later changes to the caller's
     * collection show through the getter.
     */
    private Collection<ProcessExecutionInfo> processExecInfoList;

    @XmlElement
    public Collection<ProcessExecutionInfo> getProcessExecInfoList() {
        return processExecInfoList;
    }

    public void setProcessExecInfoList(Collection<ProcessExecutionInfo> processExecInfoList) {
        this.processExecInfoList = processExecInfoList;
    }

}
