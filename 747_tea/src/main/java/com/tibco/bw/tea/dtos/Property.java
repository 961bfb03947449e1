/*
 * Carries one property as JSON: each key maps onto the field of the same name through
 * @JsonProperty, and the accessors set and return values with no checks between them.
 */
package com.tibco.bw.tea.dtos;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One application property: its path, type, value, and the port range of a port property.
 */
public class Property {

	@JsonProperty("path")
	private String path;

	@JsonProperty("type")
	private String type;

	@JsonProperty("value")
	private String value;

	/**
	 * Primitive, so a document without publicAccess leaves it false, never null.
	 */
	@JsonProperty("publicAccess")
	private boolean publicAccess;

	/**
	 * minPort and maxPort are primitive ints that stay 0 when absent; nothing here checks that
	 * minPort is at most maxPort.
	 */
	@JsonProperty("minPort")
	private int minPort;

	@JsonProperty("maxPort")
	private int maxPort;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public boolean isPublicAccess() {
		return publicAccess;
	}

	public void setPublicAccess(boolean publicAccess) {
		this.publicAccess = publicAccess;
	}

	public int getMinPort() {
		return minPort;
	}

	public void setMinPort(int minPort) {
		this.minPort = minPort;
	}

	public int getMaxPort() {
		return maxPort;
	}

	public void setMaxPort(int maxPort) {
		this.maxPort = maxPort;
	}
}
