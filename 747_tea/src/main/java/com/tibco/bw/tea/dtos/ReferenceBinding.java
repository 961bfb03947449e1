/*
 * Carries one reference binding as JSON: seven String keys map through @JsonProperty onto fields
 * of the same names, and plain accessors read and write them exactly as given.
 */
package com.tibco.bw.tea.dtos;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A reference binding of an application.
 */
public class ReferenceBinding {

	/**
	 * Every field is a String, so any key missing from the JSON leaves its field null.
	 */
	@JsonProperty("name")
	private String name;

	/**
	 * Held as free text, as is soapVersion; no enum or check limits the values this class accepts.
	 */
	@JsonProperty("transportType")
	private String transportType;

	@JsonProperty("componentName")
	private String componentName;

	/**
	 * componentName and referenceName are independent keys; nothing here checks that the named
	 * reference belongs to the named component.
	 */
	@JsonProperty("referenceName")
	private String referenceName;

	@JsonProperty("resource")
	private String resource;

	@JsonProperty("attachmentStyle")
	private String attachmentStyle;

	@JsonProperty("soapVersion")
	private String soapVersion;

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
