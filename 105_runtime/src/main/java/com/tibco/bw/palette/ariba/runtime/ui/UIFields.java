package com.tibco.bw.palette.ariba.runtime.ui;

/**
 * What the activity's call is made of, as read from its configuration: the service, its base path
 * and the operation.
 */
public class UIFields {

	private String serviceName;
	private String basePath;
	private String operation;

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public String getBasePath() {
		return basePath;
	}

	public void setBasePath(String basePath) {
		this.basePath = basePath;
	}

	public String getOperation() {
		return operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}
}
