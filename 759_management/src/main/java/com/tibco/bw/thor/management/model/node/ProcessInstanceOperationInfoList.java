/*
 * Wraps a collection of ProcessInstanceOperationInfo pairs in one JAXB root element. Its accessor
 * has no @XmlElement, unlike the sibling list classes, so the default JAXB property rules decide
 * the mapping.
 */
package com.tibco.bw.thor.management.model.node;

import java.util.Collection;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * <p>Class for holding list Process-instance Operation Information.</p>
 *
 */
@XmlRootElement
public class ProcessInstanceOperationInfoList {

	/**
	 * Null until set; the setter stores the caller's collection by reference.
	 */
	private Collection<ProcessInstanceOperationInfo> processInstanceOperationInfoList;

	public Collection<ProcessInstanceOperationInfo> getProcessInstanceOperationInfoList() {
		return this.processInstanceOperationInfoList;
	}

	public void setProcessInstanceOperationInfoList(Collection<ProcessInstanceOperationInfo> processInstanceOperationInfoList) {
		this.processInstanceOperationInfoList = processInstanceOperationInfoList;
	}
	
}
