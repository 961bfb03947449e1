// Stand-in for the process engine (not rebuilt): only what the project calls.
package com.tibco.bx.core;

/** An extension registered under the name of the process element that it runs. */
public class ExtensionEntry {

	private final ExtensionRegistry registry;

	private String namespaceURI;

	private String localName;

	private Object extension;

	public ExtensionEntry(ExtensionRegistry registry) {
		this.registry = registry;
	}

	public String getNamespaceURI() {
		return namespaceURI;
	}

	public void setNamespaceURI(String namespaceURI) {
		this.namespaceURI = namespaceURI;
	}

	public String getLocalName() {
		return localName;
	}

	public void setLocalName(String localName) {
		this.localName = localName;
	}

	public Object getExtension() {
		return extension;
	}

	public void setExtension(Object extension) {
		this.extension = extension;
	}
}
