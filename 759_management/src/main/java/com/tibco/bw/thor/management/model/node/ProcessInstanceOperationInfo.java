package com.tibco.bw.thor.management.model.node;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * <p>Class for holding Process-instance Operation Information.</p>
 *
 */
@XmlRootElement
public class ProcessInstanceOperationInfo {

	/**
	 * Both values are set only in the constructor and never change afterwards. Either may be null
	 * as passed.
	 */
	private String processInstanceId;
	private String operationInfo;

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
