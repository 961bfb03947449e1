// Stand-in for the WS-Policy EMF model of the SCA platform: only the policy document root and policy type that the project builds.
package org.w3c.ws.policy;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.w3c.ws.policy.impl.WSPolicyPackageImpl;

public interface WSPolicyPackage extends EPackage {
	String eNAME = "policy";

	String eNS_URI = "http://www.w3.org/ns/ws-policy";

	String eNS_PREFIX = "wsp";

	WSPolicyPackage eINSTANCE = WSPolicyPackageImpl.init();

	int WS_POLICY = 0;

	int POLICY_TYPE = 1;

	/** The document root: features 3 to 8 are the namespace's elements in name order, 6 being Policy. */
	EClass getWSPolicy();

	EClass getPolicyType();
}
