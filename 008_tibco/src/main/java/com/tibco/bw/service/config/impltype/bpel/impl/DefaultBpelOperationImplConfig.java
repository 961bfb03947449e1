package com.tibco.bw.service.config.impltype.bpel.impl;

import com.tibco.bw.service.config.ServiceInterface;
import com.tibco.bw.service.config.impl.DefaultOperationImplConfig;
import com.tibco.score.configuration.InputPartner;

/**
 * An implementation of a service operation by an orchestration: the partner of the process that the operation
 * calls (its source file names the process).
 */
public class DefaultBpelOperationImplConfig extends DefaultOperationImplConfig {

	/** The implementation type of an operation that an orchestration implements. */
	public static final String IMPLEMENTATION_TYPE = "bpel";

	private final InputPartner implIntf;

	public DefaultBpelOperationImplConfig(ServiceInterface intf, String operationName, InputPartner implIntf) {
		super(intf, operationName, IMPLEMENTATION_TYPE);
		this.implIntf = implIntf;
	}

	public InputPartner getImplIntf() {
		return implIntf;
	}

	public String implementationTargetToString() {
		return implIntf == null ? null : implIntf.getSourceFileName();
	}
}
