/*
 * Carries one service binding as JSON: ten String keys map through @JsonProperty onto fields of
 * the same names, with plain accessors and no checks. It shares name, transportType,
 * componentName, resource, attachmentStyle and soapVersion with ReferenceBinding, and adds
 * serviceName, endpointURI, path and docBasePath.
 */
package com.tibco.bw.tea.dtos;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A service binding of an application.
 */
public class ServiceBinding {

	/**
	 * Any key missing from the JSON leaves its String field null.
	 */
	@JsonProperty("name")
	private String name;

	/**
	 * Kept as a String and not parsed as a URI, so malformed text passes through unchanged.
	 */
	@JsonProperty("endpointURI")
	private String endpointURI;

	@JsonProperty("transportType")
	private String transportType;

	@JsonProperty("componentName")
	private String componentName;

	@JsonProperty("resource")
	private String resource;

	/**
	 * serviceName stands where ReferenceBinding has referenceName; componentName is not checked
	 * against it.
	 */
	@JsonProperty("serviceName")
	private String serviceName;

	@JsonProperty("attachmentStyle")
	private String attachmentStyle;

	@JsonProperty("soapVersion")
	private String soapVersion;

	/**
	 * path and docBasePath are separate values; nothing here joins them or checks one against the
	 * other.
	 */
	@JsonProperty("path")
	private String path;

	@JsonProperty("docBasePath")
	private String docBasePath;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEndpointURI() {
		return endpointURI;
	}

	public void setEndpointURI(String endpointURI) {
		this.endpointURI = endpointURI;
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

	public String getResource() {
		return resource;
	}

	public void setResource(String resource) {
		this.resource = resource;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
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

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getDocBasePath() {
		return docBasePath;
	}

	public void setDocBasePath(String docBasePath) {
		this.docBasePath = docBasePath;
	}
}
