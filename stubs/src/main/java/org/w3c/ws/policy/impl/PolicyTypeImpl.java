// Stand-in for the WS-Policy EMF model of the SCA platform: only the policy document root and policy type that the project builds.
package org.w3c.ws.policy.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.w3c.ws.policy.PolicyType;
import org.w3c.ws.policy.WSPolicyPackage;

/** Keeps its id and content as EMF settings (none is counted as static); the wildcard content is a view of the group. */
public class PolicyTypeImpl extends EObjectImpl implements PolicyType {
	protected PolicyTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return WSPolicyPackage.eINSTANCE.getPolicyType();
	}

	@Override
	protected int eStaticFeatureCount() {
		return 0;
	}

	public void setId(String value) {
		eSet(eClass().getEStructuralFeature("id"), value);
	}

	public FeatureMap getAny() {
		return (FeatureMap) eGet(eClass().getEStructuralFeature("any"));
	}
}
