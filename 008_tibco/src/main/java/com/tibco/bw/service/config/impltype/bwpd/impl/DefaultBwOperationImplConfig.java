package com.tibco.bw.service.config.impltype.bwpd.impl;

import com.tibco.bw.service.config.ServiceInterface;
import com.tibco.bw.service.config.impl.DefaultOperationImplConfig;

/**
 * The default implementation of a service operation: a process definition of the project, named by
 * its path ("/Processes/Order.process").
 */
public class DefaultBwOperationImplConfig extends DefaultOperationImplConfig {

	/** The implementation type of an operation that a process implements. */
	public static final String IMPLEMENTATION_TYPE = "bwpd";

	private final String processDefinitionName;

	public DefaultBwOperationImplConfig(ServiceInterface intf, String operationName, String processDefinitionName) {
		super(intf, operationName, IMPLEMENTATION_TYPE);
		this.processDefinitionName = processDefinitionName;
	}

	public String getProcessDefinitionName() {
		return processDefinitionName;
	}

	public String implementationTargetToString() {
		return processDefinitionName;
	}
}
