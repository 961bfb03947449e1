// Stand-in for the older XML engine's namespace-fragment model: only what the project calls.
package com.tibco.xml.tns.parse.impl;

import com.tibco.xml.tns.parse.TnsImport;

/** An import of a namespace of a given type, from a location (the second argument, a base, is kept). */
public class TnsImportImpl implements TnsImport {

	private final String location;

	private final String base;

	private final String namespace;

	private final Class namespaceType;

	public TnsImportImpl(String location, String base, String namespace, Class namespaceType) {
		this.location = location;
		this.base = base;
		this.namespace = namespace;
		this.namespaceType = namespaceType;
	}

	public String getLocation() {
		return location;
	}

	public String getNamespace() {
		return namespace;
	}

	public Class getNamespaceType() {
		return namespaceType;
	}
}
