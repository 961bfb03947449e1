/*
 * Resolves XPath prefixes to namespace URIs from a map that the caller sets, and resolves a URI
 * back to a prefix by scanning that map.
 */
package com.tibco.bw.sharedresource.xrm.utils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.namespace.NamespaceContext;

/**
 * The prefixes that an XPath expression uses, bound to their namespace URIs from a map.
 */
public class SimpleNamespaceContext implements NamespaceContext {
	private final Map<String, String> bindings = new HashMap<String, String>();

	public void setBindings(Map<String, String> bindings) {
		// The entries are copied, so later changes to the caller's map do not reach this context.
		this.bindings.clear();
		this.bindings.putAll(bindings);
	}

	@Override
	public String getNamespaceURI(String prefix) {
		String uri = bindings.get(prefix);
		// A prefix with no binding yields the empty namespace URI, not null.
		return uri == null ? XMLConstants.NULL_NS_URI : uri;
	}

	@Override
	public String getPrefix(String namespaceURI) {
		// When several prefixes are bound to one URI, HashMap iteration order decides which one is
		// returned.
		for (Map.Entry<String, String> binding : bindings.entrySet()) {
			if (binding.getValue().equals(namespaceURI)) {
				return binding.getKey();
			}
		}
		return null;
	}

	@Override
	public Iterator<String> getPrefixes(String namespaceURI) {
		String prefix = getPrefix(namespaceURI);
		return prefix == null ? Collections.<String>emptyIterator() : Collections.singletonList(prefix).iterator();
	}
}
