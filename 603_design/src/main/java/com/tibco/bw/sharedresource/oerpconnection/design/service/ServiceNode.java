package com.tibco.bw.sharedresource.oerpconnection.design.service;

/**
 * One path of an API, a leaf row under its Service in the schema section's tree.
 */
public class ServiceNode {
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
