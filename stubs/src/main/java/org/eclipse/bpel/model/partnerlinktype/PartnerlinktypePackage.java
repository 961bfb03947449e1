// Stand-in for the Eclipse BPEL model's partner link types (not on Maven Central): the package of the WSDL extension.
package org.eclipse.bpel.model.partnerlinktype;

import org.eclipse.bpel.model.partnerlinktype.impl.PartnerlinktypePackageImpl;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

public interface PartnerlinktypePackage extends EPackage {

	/** The namespace of partner link types in WSDL documents, also the package's. */
	String PLNKTYPE_NS = "http://docs.oasis-open.org/wsbpel/2.0/plnktype";

	String eNS_URI = PLNKTYPE_NS;

	PartnerlinktypePackage eINSTANCE = PartnerlinktypePackageImpl.init();

	EClass getPartnerLinkType();

	EClass getRole();
}
