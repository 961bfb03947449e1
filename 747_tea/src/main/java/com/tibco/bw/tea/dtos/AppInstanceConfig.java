/*
 * Carries one application instance's configuration under one profile, bound to JSON keys field by
 * field by Jackson. properties is a list, so the properties keep the order in which they were
 * read.
 */
package com.tibco.bw.tea.dtos;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The properties of an application (instance) under one profile.
 */
public class AppInstanceConfig {

	@JsonProperty("name")
	private String name;

	@JsonProperty("profileName")
	private String profileName;

	@JsonProperty("properties")
	private List<Property> properties;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getProfileName() {
		return profileName;
	}

	public void setProfileName(String profileName) {
		this.profileName = profileName;
	}

	/**
	 * Returns the list itself, or null when no properties key was read.
	 */
	public List<Property> getProperties() {
		return properties;
	}

	public void setProperties(List<Property> properties) {
		this.properties = properties;
	}
}
