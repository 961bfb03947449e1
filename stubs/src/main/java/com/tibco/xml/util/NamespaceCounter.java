// Stand-in for the older XML data API's namespace counter: it visits schemas and gives each namespace that they use
// a prefix, ns0, ns1, ... in the order met.
package com.tibco.xml.util;

import java.util.LinkedHashMap;
import java.util.Map;

import com.tibco.xml.schema.SmSchema;

public class NamespaceCounter {

	private final Map<String, String> prefixes = new LinkedHashMap<String, String>();

	public void visitSchema(SmSchema schema) {
		add(schema.getNamespaceURI());
	}

	public void add(String namespace) {
		if (namespace != null && !namespace.isEmpty() && !prefixes.containsKey(namespace)) {
			prefixes.put(namespace, "ns" + prefixes.size());
		}
	}

	/** The prefix of a namespace met; null for one not met. */
	public String getPrefix(String namespace) {
		return prefixes.get(namespace);
	}

	/** The namespaces met, with their prefixes, in the order met. */
	public Map<String, String> getPrefixes() {
		return prefixes;
	}
}
