// Stand-in for the older XML engine's namespace-fragment model: only what the project calls.
package com.tibco.xml.tns.parse;

import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.tns.TnsComponent;

/** How namespaces of one kind are put together from fragments. */
public interface TnsNamespaceKind {

	String getNamespaceClassName();

	TnsFragment[] getWellKnownFragments();

	TnsFragmentedNamespace createFragmentedNamespace();

	TnsComponent createCollidedComponent(ExpandedName name, int documentComponentId);

	boolean canFragmentsBeReused();
}
