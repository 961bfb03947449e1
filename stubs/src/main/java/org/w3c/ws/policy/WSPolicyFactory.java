// Stand-in for the WS-Policy EMF model of the SCA platform: only the policy document root and policy type that the project builds.
package org.w3c.ws.policy;

import org.eclipse.emf.ecore.EFactory;
import org.w3c.ws.policy.impl.WSPolicyFactoryImpl;

public interface WSPolicyFactory extends EFactory {
	WSPolicyFactory eINSTANCE = WSPolicyFactoryImpl.init();

	WSPolicy createWSPolicy();

	PolicyType createPolicyType();
}
