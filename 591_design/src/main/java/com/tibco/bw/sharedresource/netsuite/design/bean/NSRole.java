package com.tibco.bw.sharedresource.netsuite.design.bean;

/**
 * A role of a NetSuite account, shown as "name -- id": the connection keeps the text after " -- ".
 */
public class NSRole {
	private final String id;
	private final String name;

	public NSRole(String id, String name) {
		this.id = id;
		this.name = name;
	}

	@Override
	public String toString() {
		return name + " -- " + id;
	}
}
