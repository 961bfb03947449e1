// Stand-in for the XML data library's mapping model: resolves and declares prefixes on a
// mapping's stylesheet.
package com.tibco.xml.xmodel.bind;

import com.tibco.xml.xmodel.INamespaceResolver;

import java.util.Map;

/**
 * Gives the stylesheet's first non-empty prefix for a namespace, else declares the suggested one,
 * or "ns", numbered until free.
 */
public class ParentNamespaceResolver implements INamespaceResolver {

	private final BindingElementInfo info;

	private ParentNamespaceResolver(BindingElementInfo info) {
		this.info = info;
	}

	public static INamespaceResolver createNamespaceResolver(StylesheetBinding stylesheet) {
		return new ParentNamespaceResolver(stylesheet.getElementInfo());
	}

	@Override
	public String getOrAddPrefixForNamespaceURI(String namespaceURI) {
		return getOrAddPrefixForNamespaceURI(namespaceURI, "ns");
	}

	@Override
	public String getOrAddPrefixForNamespaceURI(String namespaceURI, String suggestedPrefix) {
		for (Map.Entry<String, String> e : info.declarations.entrySet()) {
			if (e.getValue().equals(namespaceURI) && !e.getKey().isEmpty()) {
				return e.getKey();
			}
		}
		String base = suggestedPrefix == null || suggestedPrefix.isEmpty() ? "ns" : suggestedPrefix;
		String prefix = base;
		for (int i = 1; info.containsPrefix(prefix); i++) {
			prefix = base + i;
		}
		info.addNamespaceDeclaration(prefix, namespaceURI);
		return prefix;
	}
}
