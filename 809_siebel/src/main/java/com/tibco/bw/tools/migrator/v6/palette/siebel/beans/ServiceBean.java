package com.tibco.bw.tools.migrator.v6.palette.siebel.beans;

/**
 * One service of a Siebel adapter configuration: its name, its resource type, its event and its schema class reference.
 */
public class ServiceBean {

	private String serviceName;
	private String resourceType;
	private String eventName;
	private String classRef;

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public String getResourceType() {
		return resourceType;
	}

	public void setResourceType(String resourceType) {
		this.resourceType = resourceType;
	}

	public String getEventName() {
		return eventName;
	}

	public void setEventName(String eventName) {
		this.eventName = eventName;
	}

	public String getClassRef() {
		return classRef;
	}

	public void setClassRef(String classRef) {
		this.classRef = classRef;
	}
}
