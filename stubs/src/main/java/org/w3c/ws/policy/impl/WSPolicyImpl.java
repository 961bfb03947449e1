// Stand-in for the WS-Policy EMF model of the SCA platform: only the policy document root and policy type that the project builds.
package org.w3c.ws.policy.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.w3c.ws.policy.PolicyType;
import org.w3c.ws.policy.WSPolicy;
import org.w3c.ws.policy.WSPolicyPackage;

/** Keeps its elements as EMF settings (none is counted as static): the policy is a view of the mixed content. */
public class WSPolicyImpl extends EObjectImpl implements WSPolicy {
	protected WSPolicyImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return WSPolicyPackage.eINSTANCE.getWSPolicy();
	}

	@Override
	protected int eStaticFeatureCount() {
		return 0;
	}

	public PolicyType getPolicy() {
		return (PolicyType) eGet(eClass().getEStructuralFeature("policy"));
	}

	public void setPolicy(PolicyType value) {
		eSet(eClass().getEStructuralFeature("policy"), value);
	}
}
