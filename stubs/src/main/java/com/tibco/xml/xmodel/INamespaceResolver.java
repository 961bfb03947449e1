// Stand-in for the XML data library's mapping model: the prefixes that a mapping declares.
package com.tibco.xml.xmodel;

public interface INamespaceResolver {

	/** The prefix declared for the namespace, declaring a new one ("ns", "ns1", ...) when there is none. */
	String getOrAddPrefixForNamespaceURI(String namespaceURI);

	/** As above, declaring the suggested prefix when it is free. */
	String getOrAddPrefixForNamespaceURI(String namespaceURI, String suggestedPrefix);
}
