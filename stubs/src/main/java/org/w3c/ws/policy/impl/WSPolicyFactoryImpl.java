// Stand-in for the WS-Policy EMF model of the SCA platform: only the policy document root and policy type that the project builds.
package org.w3c.ws.policy.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.w3c.ws.policy.PolicyType;
import org.w3c.ws.policy.WSPolicy;
import org.w3c.ws.policy.WSPolicyFactory;
import org.w3c.ws.policy.WSPolicyPackage;

public class WSPolicyFactoryImpl extends EFactoryImpl implements WSPolicyFactory {
	public static WSPolicyFactory init() {
		EPackage registered = EPackage.Registry.INSTANCE.getEPackage(WSPolicyPackage.eNS_URI);
		if (registered != null && registered.getEFactoryInstance() instanceof WSPolicyFactory) {
			return (WSPolicyFactory) registered.getEFactoryInstance();
		}
		return new WSPolicyFactoryImpl();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case WSPolicyPackage.WS_POLICY: return createWSPolicy();
			case WSPolicyPackage.POLICY_TYPE: return createPolicyType();
			// An EMF-generated factory throws IllegalArgumentException for any other class; this
			// stub passes it to EFactoryImpl's create instead.
			default: return super.create(eClass);
		}
	}

	public WSPolicy createWSPolicy() {
		return new WSPolicyImpl();
	}

	public PolicyType createPolicyType() {
		return new PolicyTypeImpl();
	}
}
