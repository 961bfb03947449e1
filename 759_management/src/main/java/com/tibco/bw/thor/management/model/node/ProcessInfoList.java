/*
 * Wraps a collection of ProcessInfo entries as a JAXB root element so a whole list can be returned
 * as one document; the collection stays null until set.
 */
package com.tibco.bw.thor.management.model.node;

import java.util.Collection;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ProcessInfoList {

    private Collection<ProcessInfo> processInfoList;

    @XmlElement
    public Collection<ProcessInfo> getProcessInfoList() {
        return processInfoList;
    }

    public void setProcessInfoList(final Collection<ProcessInfo> processInfoList) {
        this.processInfoList = processInfoList;
    }

}
