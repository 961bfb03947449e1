// Stand-in for the process engine's namespace registry of a process (the engine is not here): the tibex:NamespaceRegistry
// element of the process file, whose items bind prefixes that the process's XPath functions use.
package com.tibco.bx.bpelExtension.extensions;

import org.w3c.dom.Element;

public class NamespaceRegistry {

	private final Element element;

	public NamespaceRegistry(Element element) {
		this.element = element;
	}

	public Element getElement() {
		return element;
	}
}
