// Stand-in for the older XML data API's prefix-to-namespace mapping: one kept in a map, over an optional parent scope.
package com.tibco.xml.nsutils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.tibco.xml.data.primitive.PrefixToNamespaceResolver;

public class SimpleNamespaceImporter implements NamespaceImporter {

	private final Map<String, String> local = new LinkedHashMap<String, String>();

	private final NamespaceImporter parent;

	public SimpleNamespaceImporter(NamespaceImporter parent) {
		this.parent = parent;
	}

	/** Binds the prefix here. */
	public void declare(String prefix, String namespaceURI) {
		local.put(prefix, namespaceURI);
	}

	public String getNamespaceURIForPrefix(String prefix) {
		String ns = local.get(prefix);
		if (ns != null || parent == null) {
			return ns;
		}
		try {
			return parent.getNamespaceURIForPrefix(prefix);
		} catch (PrefixToNamespaceResolver.PrefixNotFoundException e) {
			return null;
		}
	}

	public String getPrefixForNamespaceURI(String namespaceURI) {
		for (Iterator i = getPrefixes(); i.hasNext();) {
			String p = (String) i.next();
			if (namespaceURI != null && namespaceURI.equals(getNamespaceURIForPrefix(p))) {
				return p;
			}
		}
		return null;
	}

	public String getOrAddPrefixForNamespaceURI(String namespaceURI) {
		return getOrAddPrefixForNamespaceURI(namespaceURI, "ns");
	}

	public String getOrAddPrefixForNamespaceURI(String namespaceURI, String suggestedPrefix) {
		String p = getPrefixForNamespaceURI(namespaceURI);
		if (p != null) {
			return p;
		}
		String base = suggestedPrefix == null || suggestedPrefix.isEmpty() ? "ns" : suggestedPrefix;
		p = base;
		for (int n = 0; getNamespaceURIForPrefix(p) != null; n++) {
			p = base + n;
		}
		declare(p, namespaceURI);
		return p;
	}

	public Iterator getPrefixes() {
		List<String> all = new ArrayList<String>(local.keySet());
		if (parent != null) {
			for (Iterator i = parent.getPrefixes(); i.hasNext();) {
				String p = (String) i.next();
				if (!all.contains(p)) {
					all.add(p);
				}
			}
		}
		return all.iterator();
	}

	public Iterator getLocalPrefixes() {
		return new ArrayList<String>(local.keySet()).iterator();
	}
}
