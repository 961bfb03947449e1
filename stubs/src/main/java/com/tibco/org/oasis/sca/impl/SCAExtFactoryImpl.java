// Stand-in for the SCA platform's policy extension model: only the identity sets, intent maps and qualifiers that shared resources hold.
package com.tibco.org.oasis.sca.impl;

import com.tibco.org.oasis.sca.IdentitySet;
import com.tibco.org.oasis.sca.IntentMap;
import com.tibco.org.oasis.sca.Qualifier;
import com.tibco.org.oasis.sca.SCAExtFactory;
import com.tibco.org.oasis.sca.SCAExtPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

public class SCAExtFactoryImpl extends EFactoryImpl implements SCAExtFactory {
	public static SCAExtFactory init() {
		EPackage registered = EPackage.Registry.INSTANCE.getEPackage(SCAExtPackage.eNS_URI);
		if (registered != null && registered.getEFactoryInstance() instanceof SCAExtFactory) {
			return (SCAExtFactory) registered.getEFactoryInstance();
		}
		return new SCAExtFactoryImpl();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case SCAExtPackage.IDENTITY_SET: return createIdentitySet();
			case SCAExtPackage.INTENT_MAP: return createIntentMap();
			case SCAExtPackage.QUALIFIER: return createQualifier();
			default: return super.create(eClass);
		}
	}

	public IdentitySet createIdentitySet() {
		return new IdentitySetImpl();
	}

	public IntentMap createIntentMap() {
		return new IntentMapImpl();
	}

	public Qualifier createQualifier() {
		return new QualifierImpl();
	}
}
