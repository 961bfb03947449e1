// Stand-in for the SCA 1.1 policy EMF model of the SCA platform: only the policy sets, intent maps and qualifiers that the project builds.
package org.oasis.sca;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

/** A named qualifier of an intent: its content is any elements, such as a WS-Policy. */
public interface Qualifier extends EObject {
	String getName();

	void setName(String value);

	/** The wildcard content of the group. */
	FeatureMap getAny();
}
