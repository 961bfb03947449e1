// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.io;

/**
 * A resource opened for a location: the location as asked for, the resource, and where it was
 * actually found.
 */
public class Resolved<T> {

	private final String systemId;
	private final T resource;
	private final String location;

	public Resolved(String systemId, T resource, String location) {
		this.systemId = systemId;
		this.resource = resource;
		this.location = location;
	}

	public String getSystemId() {
		return systemId;
	}

	public T getResource() {
		return resource;
	}

	public String getLocation() {
		return location;
	}
}
