// Stand-in for the older XML data API's resolver of namespaces to prefixes: only its failure, a namespace bound to no prefix.
package com.tibco.xml.data.primitive;

public interface NamespaceToPrefixResolver {

	/** A namespace that no declaration in scope binds to a prefix. */
	class NamespaceNotFoundException extends RuntimeException {

		private static final long serialVersionUID = 1L;

		public NamespaceNotFoundException(String namespace) {
			super("no prefix is bound to the namespace " + namespace);
		}
	}
}
