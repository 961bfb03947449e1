package com.tibco.bw.frwk.util;

/**
 * A module or component that an application has deployed to the engine: its name and version,
 * the bundle that holds it, and whether it is a component (undeployed as one).
 */
public class ModuleId {

	private String name;

	private String version;

	private long bundleId;

	private boolean component;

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

	public long getBundleId() {
		return bundleId;
	}

	public void setBundleId(long bundleId) {
		this.bundleId = bundleId;
	}

	public boolean isComponent() {
		return component;
	}

	public void setComponent(boolean component) {
		this.component = component;
	}
}
