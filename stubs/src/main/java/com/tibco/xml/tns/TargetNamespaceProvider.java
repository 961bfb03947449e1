// Stand-in for the older XML engine's namespace-fragment model: only what the project calls.
package com.tibco.xml.tns;

/** Hands the namespaces that components refer to while they are checked. */
public interface TargetNamespaceProvider {
}
