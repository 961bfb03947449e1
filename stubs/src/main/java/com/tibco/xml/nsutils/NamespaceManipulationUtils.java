// Stand-in for the older XML data API's namespace helpers: only what the project calls.
package com.tibco.xml.nsutils;

import java.util.Iterator;

public final class NamespaceManipulationUtils {

	private NamespaceManipulationUtils() {
	}

	/** Declares in the target every prefix that the source has in scope, bound as there, where the target lacks it. */
	public static void addAllNamespaceDeclarations(NamespaceImporter target, NamespaceImporter source) {
		if (source == null) {
			return;
		}
		for (Iterator<?> i = source.getPrefixes(); i.hasNext();) {
			String prefix = (String) i.next();
			String namespace = source.getNamespaceURIForPrefix(prefix);
			if (namespace != null && target.getNamespaceURIForPrefix(prefix) == null) {
				target.getOrAddPrefixForNamespaceURI(namespace, prefix);
			}
		}
	}
}
