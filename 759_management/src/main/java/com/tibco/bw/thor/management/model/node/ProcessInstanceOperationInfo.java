package com.tibco.bw.thor.management.model.node;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * <p>Class for holding Process-instance Operation Information.</p>
 *
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ProcessInstanceOperationInfo {

	/**
	 * Both values are set only at construction (or by JAXB when unmarshalled) and never change afterwards. Either may be null
	 * as passed.
	 */
	private String processInstanceId;
	private String operationInfo;

	private ProcessInstanceOperationInfo() {
	}

	public ProcessInstanceOperationInfo(String processInstanceId, String operationInfo) {
		this.processInstanceId = processInstanceId;
		this.operationInfo = operationInfo;
	}
	
	public String getProcessInstanceId() {
		return this.processInstanceId;
	}

	public String getOperationInfo() {
		return this.operationInfo;
	}

}
