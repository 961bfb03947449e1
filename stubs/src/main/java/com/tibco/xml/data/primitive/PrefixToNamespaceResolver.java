// Stand-in for the older XML data API's resolver of namespace prefixes: only its failure, a prefix bound to nothing.
package com.tibco.xml.data.primitive;

public interface PrefixToNamespaceResolver {

	/** A name's prefix that no declaration in scope binds. */
	class PrefixNotFoundException extends Exception {

		private static final long serialVersionUID = 1L;

		public PrefixNotFoundException(String prefix) {
			super("no namespace is bound to the prefix " + prefix);
		}
	}
}
