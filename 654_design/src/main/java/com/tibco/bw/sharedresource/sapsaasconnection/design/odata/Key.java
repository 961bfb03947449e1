package com.tibco.bw.sharedresource.sapsaasconnection.design.odata;

/**
 * A key property of an entity type: its name, label and XML schema type.
 */
public class Key {

	private final String name;
	private final String title;
	private final String type;

	public Key(String name, String title, String type) {
		this.name = name;
		this.title = title;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}
}
