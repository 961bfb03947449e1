// Stand-in for the process engine (not rebuilt): only what the project calls.
package com.tibco.bx.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.xml.namespace.QName;

/** The extensions that run a process's extension elements, by the element's name. */
public class ExtensionRegistry {

	private final Map<QName, ExtensionEntry> entries = new ConcurrentHashMap<QName, ExtensionEntry>();

	public void register(String namespaceURI, String localName, ExtensionEntry entry) {
		entries.put(new QName(namespaceURI, localName), entry);
	}

	public ExtensionEntry get(String namespaceURI, String localName) {
		return entries.get(new QName(namespaceURI, localName));
	}
}
