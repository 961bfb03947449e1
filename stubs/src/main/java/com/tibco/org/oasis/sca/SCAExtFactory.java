// Stand-in for the SCA platform's policy extension model: only the identity sets, intent maps and qualifiers that shared resources hold.
package com.tibco.org.oasis.sca;

import com.tibco.org.oasis.sca.impl.SCAExtFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface SCAExtFactory extends EFactory {
	SCAExtFactory eINSTANCE = SCAExtFactoryImpl.init();

	IdentitySet createIdentitySet();

	IntentMap createIntentMap();

	Qualifier createQualifier();
}
