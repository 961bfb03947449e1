// Stand-in for the SCA platform's policy extension model: only the identity sets, intent maps and qualifiers that shared resources hold.
package com.tibco.org.oasis.sca;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

/** A named qualifier of an intent: its content is any elements, such as identity references. */
public interface Qualifier extends EObject {
	String getName();

	void setName(String value);

	/** The content, in document order. */
	FeatureMap getGroup();

	/** The wildcard content of the group. */
	FeatureMap getAny();
}
