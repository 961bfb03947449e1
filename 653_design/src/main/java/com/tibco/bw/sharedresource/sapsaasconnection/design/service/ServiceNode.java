package com.tibco.bw.sharedresource.sapsaasconnection.design.service;

/**
 * A node of a catalog's API: an entity set or resource, with the summary and description its
 * metadata gives.
 */
public class ServiceNode {

	private String name;
	private String summary;
	private String description;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
