// Stand-in for the WS-Policy EMF model of the SCA platform: only the policy document root and policy type that the project builds.
package org.w3c.ws.policy;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

/** A wsp:Policy: its id, and its assertions and nested policies as wildcard content. */
public interface PolicyType extends EObject {
	void setId(String value);

	/** The wildcard content of the group: assertions and nested policies, each under its element feature. */
	FeatureMap getAny();
}
