/*
 * Holds one service binding's properties as a plain mutable bean: its name, transport type,
 * endpoint URI, connector, and the component and service names it relates to.
 * Axis2SoapServiceBinding extends it with SOAP-specific fields. All values are strings that stay
 * null until set, and no setter checks its input.
 */
package com.tibco.bw.thor.management.model.domain;

/**
 * Representation of a BW service binding.
 *
 */
public class BWServiceBinding {

	private String name;
	private String transportType;
	private String endpointURI;
	/**
	 * Refers to a component by name only; nothing here checks that the component exists.
	 */
	private String componentName;
	private String serviceName;
	private String connector;
	
	
	public String getConnector() {
		return connector;
	}
	public void setConnector(String connector) {
		this.connector = connector;
	}
	public String getComponentName() {
		return componentName;
	}
	public void setComponentName(String componentName) {
		this.componentName = componentName;
	}
	public String getServiceName() {
		return serviceName;
	}
	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}
	public String getTransportType() {
		return transportType;
	}
	public void setTransportType(String transportType) {
		this.transportType = transportType;
	}
	public String getEndpointURI() {
		return endpointURI;
	}
	public void setEndpointURI(String endpointURI) {
		this.endpointURI = endpointURI;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
}
