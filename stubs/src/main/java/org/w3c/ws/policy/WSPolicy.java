// Stand-in for the WS-Policy EMF model of the SCA platform: only the policy document root and policy type that the project builds.
package org.w3c.ws.policy;

import org.eclipse.emf.ecore.EObject;

/** The document root of the WS-Policy namespace: its policy element is kept in the mixed content. */
public interface WSPolicy extends EObject {
	PolicyType getPolicy();

	void setPolicy(PolicyType value);
}
