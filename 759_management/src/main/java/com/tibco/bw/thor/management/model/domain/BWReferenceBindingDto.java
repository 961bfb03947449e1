/*
 * Flat transfer form of any BWReferenceBinding. The five common fields are always copied, but the
 * two SOAP fields are copied only when the source is an Axis2SoapReferenceBinding and stay null
 * for other binding types. This lets one DTO type stand for every binding subclass.
 */
package com.tibco.bw.thor.management.model.domain;

public class BWReferenceBindingDto {

	private String name;
	
	private String transportType;
	
	private String componentName;
	
	private String referenceName;
	
	private String resource;
	
	private String attachmentStyle;
	
	private String soapVersion;

	/**
	 * Used when the object is built through setters, and all seven fields start null.
	 */
	public BWReferenceBindingDto() {
	}
	
	/**
	 * A null binding gives a DTO whose fields are all null. BWReferenceDto depends on this because
	 * it passes getBinding() in without checking for null.
	 */
	public BWReferenceBindingDto(BWReferenceBinding referenceBinding) {
		if (referenceBinding != null) {
			name = referenceBinding.getName();
			transportType = referenceBinding.getTransportType();
			componentName = referenceBinding.getComponentName();
			referenceName = referenceBinding.getReferenceName();
			resource = referenceBinding.getResource();
			
			// The instanceof test is false for other subclasses, so attachmentStyle and
			// soapVersion stay null for those bindings.
			if (referenceBinding instanceof Axis2SoapReferenceBinding) {
				attachmentStyle = ((Axis2SoapReferenceBinding)referenceBinding).getAttachmentStyle();
				soapVersion = ((Axis2SoapReferenceBinding)referenceBinding).getSoapVersion();
			}
		}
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

	public String getResource() {
		return resource;
	}

	public void setResource(String resource) {
		this.resource = resource;
	}

	public String getAttachmentStyle() {
		return attachmentStyle;
	}

	public void setAttachmentStyle(String attachmentStyle) {
		this.attachmentStyle = attachmentStyle;
	}

	public String getSoapVersion() {
		return soapVersion;
	}

	public void setSoapVersion(String soapVersion) {
		this.soapVersion = soapVersion;
	}

}
