/*
 * Carries a component of an application as Jackson maps it, with each field bound to its annotated
 * JSON key. Services and references are plain names here, unlike the nested records in the archive
 * record, and autoStart is a primitive boolean.
 */
package com.tibco.bw.tea.dtos;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collection;

/**
 * A component of an application and whether it starts with the application.
 */
public class Component {

	@JsonProperty("name")
	private String name;

	@JsonProperty("moduleName")
	private String moduleName;

	@JsonProperty("processName")
	private String processName;

	@JsonProperty("services")
	private Collection<String> services;

	@JsonProperty("references")
	private Collection<String> references;

	/**
	 * Because this is a primitive, a JSON document without autoStart leaves it false rather than
	 * null.
	 */
	@JsonProperty("autoStart")
	private boolean autoStart;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getModuleName() {
		return moduleName;
	}

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	public String getProcessName() {
		return processName;
	}

	public void setProcessName(String processName) {
		this.processName = processName;
	}

	/**
	 * Returns the stored collection itself, or null when the JSON had no services key.
	 */
	public Collection<String> getServices() {
		return services;
	}

	public void setServices(Collection<String> services) {
		this.services = services;
	}

	public Collection<String> getReferences() {
		return references;
	}

	public void setReferences(Collection<String> references) {
		this.references = references;
	}

	public boolean isAutoStart() {
		return autoStart;
	}

	public void setAutoStart(boolean autoStart) {
		this.autoStart = autoStart;
	}
}
