/*
 * Carries one endpoint as Jackson maps it, with each field bound to its annotated JSON key. All
 * values are strings, and the extra properties form a map from string keys to string values.
 */
package com.tibco.bw.tea.dtos;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/**
 * An endpoint that an application instance serves.
 */
public class Endpoint {

	@JsonProperty("name")
	private String name;

	@JsonProperty("type")
	private String type;

	@JsonProperty("url")
	private String url;

	/**
	 * Stored apart from url; nothing here derives either value from the other.
	 */
	@JsonProperty("reverseProxyUrl")
	private String reverseProxyUrl;

	@JsonProperty("service")
	private String service;

	@JsonProperty("properties")
	private Map<String, String> properties;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getReverseProxyUrl() {
		return reverseProxyUrl;
	}

	public void setReverseProxyUrl(String reverseProxyUrl) {
		this.reverseProxyUrl = reverseProxyUrl;
	}

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}

	/**
	 * Returns the stored map itself, so changes made by the caller show here. It is null when no
	 * properties key was read.
	 */
	public Map<String, String> getProperties() {
		return properties;
	}

	public void setProperties(Map<String, String> properties) {
		this.properties = properties;
	}
}
