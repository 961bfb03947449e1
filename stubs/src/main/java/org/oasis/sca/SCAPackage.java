// Stand-in for the SCA 1.1 policy EMF model of the SCA platform: only the policy sets, intent maps and qualifiers that the project builds.
package org.oasis.sca;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.oasis.sca.impl.SCAPackageImpl;

public interface SCAPackage extends EPackage {
	String eNAME = "sca";

	String eNS_URI = "http://docs.oasis-open.org/ns/opencsa/sca/200912";

	String eNS_PREFIX = "sca";

	SCAPackage eINSTANCE = SCAPackageImpl.init();

	int POLICY_SET = 0;

	int INTENT_MAP = 1;

	int QUALIFIER = 2;

	EClass getPolicySet();

	EClass getIntentMap();

	EClass getQualifier();
}
