/*
 * Holds one schema location and its target namespace together with the ComponentBag parsed from
 * it; all three fields are final. toString returns only the location, so a printed list of bags
 * reads as a list of source paths.
 */
package com.tibco.bw.cache.runtime.xsd.parse;

import org.genxdm.xs.ComponentBag;

public class BwLocationComponentBag {
	private final String location;
	private final String targetNamespace;
	private final ComponentBag componentBag;

	public BwLocationComponentBag(String location, String targetNamespace,ComponentBag componentBag) {
		this.location = location;
		this.targetNamespace = targetNamespace;
		this.componentBag = componentBag;
	}

	public ComponentBag getComponentBag() {
		return componentBag;
	}

	public String getLocation() {
		return location;
	}

	public String getTargetNamespace() {
		return targetNamespace;
	}

	@Override
	public String toString() {
		return location;
	}
}
