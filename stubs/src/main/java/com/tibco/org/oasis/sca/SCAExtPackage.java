// Stand-in for the SCA platform's policy extension model: only the identity sets, intent maps and qualifiers that shared resources hold.
package com.tibco.org.oasis.sca;

import com.tibco.org.oasis.sca.impl.SCAExtPackageImpl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

public interface SCAExtPackage extends EPackage {
	String eNAME = "sca_ext";

	String eNS_URI = "http://www.tibco.com/ns/sca/201311";

	String eNS_PREFIX = "sca_ext";

	SCAExtPackage eINSTANCE = SCAExtPackageImpl.init();

	int IDENTITY_SET = 0;

	int INTENT_MAP = 1;

	int QUALIFIER = 2;

	EClass getIdentitySet();

	EClass getIntentMap();

	EClass getQualifier();

	SCAExtFactory getSCAExtFactory();
}
