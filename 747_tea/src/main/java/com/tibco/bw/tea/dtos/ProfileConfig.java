/*
 * Carries one profile as JSON: Jackson maps the name and properties keys onto the two fields
 * through @JsonProperty, and the accessors read and write them with no checks.
 */
package com.tibco.bw.tea.dtos;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The properties of one profile of an application archive.
 */
public class ProfileConfig {

	@JsonProperty("name")
	private String name;

	@JsonProperty("properties")
	private List<Property> properties;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<Property> getProperties() {
		return properties;
	}

	public void setProperties(List<Property> properties) {
		this.properties = properties;
	}
}
