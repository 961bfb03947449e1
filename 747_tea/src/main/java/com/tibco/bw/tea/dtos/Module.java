/*
 * Carries one module as Jackson maps it, with each field bound to its annotated JSON key. types is
 * a collection of plain strings and is null when the JSON has no such key.
 */
package com.tibco.bw.tea.dtos;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collection;

/**
 * A module of an application archive.
 */
public class Module {

	@JsonProperty("name")
	private String name;

	/**
	 * The version is kept as text, so it is neither parsed nor compared here.
	 */
	@JsonProperty("version")
	private String version;

	@JsonProperty("description")
	private String description;

	@JsonProperty("types")
	private Collection<String> types;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Collection<String> getTypes() {
		return types;
	}

	public void setTypes(Collection<String> types) {
		this.types = types;
	}
}
