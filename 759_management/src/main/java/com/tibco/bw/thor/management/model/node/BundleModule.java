/*
 * Module record that adds a final type string; every other value is passed unchanged to the
 * BWModule constructor, along with the bundle id and problems collection.
 */
package com.tibco.bw.thor.management.model.node;

import java.util.Collection;

public class BundleModule extends BWModule {
	private final String type;

	public BundleModule(String applicationName, String applicationVersion, String name, String version, String type, String bundleState, long bundleId, Collection<String> problems) {
		super(applicationName, applicationVersion, name, version, bundleState, bundleId, problems);
		this.type = type;
	}

	public String getType() {
		return type;
	}
}
