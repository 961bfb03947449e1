// Stand-in for the older XML engine's namespace-fragment model: only what the project calls.
package com.tibco.xml.tns;

import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.tns.parse.TnsFragment;

/** A named component of a target namespace, of one component type. */
public interface TnsComponent {

	ExpandedName getExpandedName();

	int getComponentType();

	TnsFragment getContainingFragment();

	/** Checks the component once the namespaces it refers to are known. */
	void resolveAndCheck(TargetNamespaceProvider components);
}
