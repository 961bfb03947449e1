/*
 * Wraps a collection of ProcessInstanceInfo entries in one JAXB root element, whose child element
 * name comes from the processInfoList property.
 */
package com.tibco.bw.thor.management.model.node;

import java.util.Collection;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * <p>Class for holding list Process-instance Information.</p>
 *
 */
@XmlRootElement
public class ProcessInstanceInfoList {

	/**
	 * Null until set; it is stored by reference, with no copy.
	 */
	private Collection<ProcessInstanceInfo> processInfoList;

	@XmlElement
	public Collection<ProcessInstanceInfo> getProcessInfoList() {
		return processInfoList;
	}

	public void setProcessInfoList(Collection<ProcessInstanceInfo> processInfoList) {
		this.processInfoList = processInfoList;
	}

}
