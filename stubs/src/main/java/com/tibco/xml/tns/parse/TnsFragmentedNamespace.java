// Stand-in for the older XML engine's namespace-fragment model: only what the project calls.
package com.tibco.xml.tns.parse;

/** A namespace made of the fragments of several documents. */
public interface TnsFragmentedNamespace {
}
