package com.tibco.bw.frwk.util;

/** A component of a deployed application, by name and version. */
public class ComponentId {

	private String name;

	private String version;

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
}
