// Stand-in for the older XML data API's namespace helpers: only what the project calls.
package com.tibco.xml.nsutils;

import java.util.Iterator;

import com.tibco.xml.data.primitive.PrefixToNamespaceResolver;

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
			String namespace = lookUp(source, prefix);
			if (namespace != null && lookUp(target, prefix) == null) {
				target.getOrAddPrefixForNamespaceURI(namespace, prefix);
			}
		}
	}

	/** The namespace bound to the prefix; null when none is. */
	private static String lookUp(NamespaceImporter importer, String prefix) {
		try {
			return importer.getNamespaceURIForPrefix(prefix);
		} catch (PrefixToNamespaceResolver.PrefixNotFoundException e) {
			return null;
		}
	}
}
