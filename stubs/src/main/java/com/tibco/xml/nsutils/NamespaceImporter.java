// Stand-in for the older XML data API's prefix-to-namespace mapping of a document: only what the project calls.
package com.tibco.xml.nsutils;

import java.util.Iterator;

import com.tibco.xml.data.primitive.PrefixToNamespaceResolver;

public interface NamespaceImporter {

	/** The namespace bound to the prefix, or null. */
	String getNamespaceURIForPrefix(String prefix) throws PrefixToNamespaceResolver.PrefixNotFoundException;

	/** A prefix bound to the namespace, or null. */
	String getPrefixForNamespaceURI(String namespaceURI);

	/** The prefix bound to the namespace, binding a new one when there is none. */
	String getOrAddPrefixForNamespaceURI(String namespaceURI);

	/** The prefix bound to the namespace, binding the suggested one (or, if it is taken, a new one) when there is none. */
	String getOrAddPrefixForNamespaceURI(String namespaceURI, String suggestedPrefix);

	/** Every prefix in scope, as Strings. */
	Iterator getPrefixes();

	/** The prefixes declared here, not inherited, as Strings. */
	Iterator getLocalPrefixes();
}
