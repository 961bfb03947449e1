// Stand-in for the older XML engine's namespace-fragment model: only what the project calls.
package com.tibco.xml.tns;

import java.util.Iterator;

/** The components of one namespace, by local name and component type. */
public interface TargetNamespace {

	String getNamespaceURI();

	TnsComponent getComponent(String localName, int componentType);

	/** The components of a type, or all of them for -1. */
	Iterator getComponents(int componentType);
}
