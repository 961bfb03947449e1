// Stand-in for the designer's deployment configuration: a clause of a bundle's Require-Capability header, its
// namespace and its directives.
package com.tibco.zion.dc.bundle;

import java.util.LinkedHashMap;
import java.util.Map;

import com.tibco.zion.common.bundle.Directive;

public class DCRequireCapability {

	private final String namespace;

	private final Map<String, Directive> directives = new LinkedHashMap<String, Directive>();

	/** The clause as the header writes it: namespace;name:="value";... */
	public DCRequireCapability(String clause) {
		String[] parts = clause.split(";");
		namespace = parts[0].trim();
		for (int i = 1; i < parts.length; i++) {
			int at = parts[i].indexOf(":=");
			if (at > 0) {
				String name = parts[i].substring(0, at).trim();
				directives.put(name, new Directive(name, parts[i].substring(at + 2).trim().replaceAll("^\"|\"$", "")));
			}
		}
	}

	public String getNamespace() {
		return namespace;
	}

	public Directive getDirective(String name) {
		return directives.get(name);
	}
}
