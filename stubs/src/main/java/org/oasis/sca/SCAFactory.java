// Stand-in for the SCA 1.1 policy EMF model of the SCA platform: only the policy sets, intent maps and qualifiers that the project builds.
package org.oasis.sca;

import org.eclipse.emf.ecore.EFactory;
import org.oasis.sca.impl.SCAFactoryImpl;

public interface SCAFactory extends EFactory {
	SCAFactory eINSTANCE = SCAFactoryImpl.init();

	PolicySet createPolicySet();

	IntentMap createIntentMap();

	Qualifier createQualifier();
}
