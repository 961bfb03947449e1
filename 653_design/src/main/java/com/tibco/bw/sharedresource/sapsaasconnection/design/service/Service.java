package com.tibco.bw.sharedresource.sapsaasconnection.design.service;

import java.util.ArrayList;
import java.util.List;

/**
 * One API of the service catalog: its name, type (ODATA, REST), version, description, the names
 * its metadata tags it with, and its nodes (the entity sets or resources under it).
 */
public class Service {

	private String name;
	private String displayName;
	private String type;
	private String version;
	private String description;
	private final List<String> tags = new ArrayList<String>();
	private final List<ServiceNode> children = new ArrayList<ServiceNode>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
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

	public List<String> getTags() {
		return tags;
	}

	public List<ServiceNode> getChildren() {
		return children;
	}
}
