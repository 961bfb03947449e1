// Stand-in for the older XML data API's import registry: one imported namespace and where it is read from.
package com.tibco.xml.nsutils;

public class ImportRegistryEntry {

	private final String namespaceURI;

	private final String location;

	public ImportRegistryEntry(String namespaceURI, String location) {
		this.namespaceURI = namespaceURI;
		this.location = location;
	}

	public String getNamespaceURI() {
		return namespaceURI;
	}

	/** The location, or null when only the namespace was imported. */
	public String getLocation() {
		return location;
	}
}
