// Stand-in for the older XML engine's namespace-fragment model: only what the project calls.
package com.tibco.xml.tns.parse;

/** A document's import of another namespace, from a location. */
public interface TnsImport {

	String getLocation();

	String getNamespace();

	Class getNamespaceType();
}
