/*
 * Abstract base for reference bindings, holding the name, transport type, component name,
 * reference name and resource. It cannot be created directly, so subclasses such as
 * Axis2SoapReferenceBinding supply the concrete type and add transport-specific fields.
 * BWReferenceBindingDto copies these five fields from any subclass.
 */
package com.tibco.bw.thor.management.model.domain;

public abstract class BWReferenceBinding {
	
	private String name;
	
	private String transportType;
	
	private String componentName;
	
	private String referenceName;
	
	private String resource;

	public String getResource() {
		return resource;
	}

	public void setResource(String resource) {
		this.resource = resource;
	}

	public String getComponentName() {
		return componentName;
	}

	public void setComponentName(String componentName) {
		this.componentName = componentName;
	}

	public String getReferenceName() {
		return referenceName;
	}

	public void setReferenceName(String referenceName) {
		this.referenceName = referenceName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTransportType() {
		return transportType;
	}

	public void setTransportType(String transportType) {
		this.transportType = transportType;
	}

}
