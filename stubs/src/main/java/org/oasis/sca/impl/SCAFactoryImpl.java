// Stand-in for the SCA 1.1 policy EMF model of the SCA platform: only the policy sets, intent maps and qualifiers that the project builds.
package org.oasis.sca.impl;

import org.oasis.sca.PolicySet;
import org.oasis.sca.IntentMap;
import org.oasis.sca.Qualifier;
import org.oasis.sca.SCAFactory;
import org.oasis.sca.SCAPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

public class SCAFactoryImpl extends EFactoryImpl implements SCAFactory {
	public static SCAFactory init() {
		// Unlike a generated EMF factory's init, which catches and logs an exception from the
		// registry lookup, this stub lets it propagate.
		EPackage registered = EPackage.Registry.INSTANCE.getEPackage(SCAPackage.eNS_URI);
		if (registered != null && registered.getEFactoryInstance() instanceof SCAFactory) {
			return (SCAFactory) registered.getEFactoryInstance();
		}
		return new SCAFactoryImpl();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case SCAPackage.POLICY_SET: return createPolicySet();
			case SCAPackage.INTENT_MAP: return createIntentMap();
			case SCAPackage.QUALIFIER: return createQualifier();
			default: return super.create(eClass);
		}
	}

	public PolicySet createPolicySet() {
		return new PolicySetImpl();
	}

	public IntentMap createIntentMap() {
		return new IntentMapImpl();
	}

	public Qualifier createQualifier() {
		return new QualifierImpl();
	}
}
