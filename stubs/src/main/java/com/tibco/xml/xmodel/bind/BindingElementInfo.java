// Stand-in for the XML data library's mapping model: the namespace declarations (prefix to
// namespace) that a mapping element carries.
package com.tibco.xml.xmodel.bind;

import java.util.LinkedHashMap;
import java.util.Map;

public class BindingElementInfo {

	/** The info of an element that declares nothing; its declarations cannot be added to. */
	public static final BindingElementInfo EMPTY_INFO = new BindingElementInfo() {
		@Override
		public void addNamespaceDeclaration(String prefix, String namespaceURI) {
			throw new UnsupportedOperationException("the empty element info declares no namespace");
		}
	};

	final Map<String, String> declarations = new LinkedHashMap<>();

	public void addNamespaceDeclaration(String prefix, String namespaceURI) {
		declarations.put(prefix, namespaceURI);
	}

	public boolean containsPrefix(String prefix) {
		return declarations.containsKey(prefix);
	}

	BindingElementInfo copy() {
		if (this == EMPTY_INFO) {
			return this;
		}
		BindingElementInfo copy = new BindingElementInfo();
		copy.declarations.putAll(declarations);
		return copy;
	}
}
