// Stand-in for the WS-SecurityPolicy EMF model of the SCA platform: only the document root and assertion types that the project builds.
package org.open.oasis.docs.ws.sx.ws.securitypolicy;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.open.oasis.docs.ws.sx.ws.securitypolicy.impl.WSSecurityPolicyPackageImpl;

public interface WSSecurityPolicyPackage extends EPackage {
	String eNAME = "securitypolicy";

	String eNS_URI = "http://docs.oasis-open.org/ws-sx/ws-securitypolicy/200702";

	String eNS_PREFIX = "sp";

	WSSecurityPolicyPackage eINSTANCE = WSSecurityPolicyPackageImpl.init();

	int WS_SECURITY_POLICY = 0;

	int NESTED_POLICY_TYPE = 1;

	int QNAME_ASSERTION_TYPE = 2;

	int TOKEN_ASSERTION_TYPE = 3;

	/**
	 * The document root: from index 3, the namespace's elements in name order; 28 is HttpBasicAuthentication,
	 * 30 HttpsToken, 98 TransportBinding and 99 TransportToken.
	 */
	EClass getWSSecurityPolicy();

	EClass getNestedPolicyType();

	EClass getQNameAssertionType();

	EClass getTokenAssertionType();
}
