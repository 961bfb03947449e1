// Stand-in for the Eclipse BPEL model (not on Maven Central): the <partnerLink> element.
package org.eclipse.bpel.model.impl;

import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.bpel.model.PartnerLink;
import org.eclipse.emf.ecore.EClass;

public class PartnerLinkImpl extends ExtensibleElementImpl implements PartnerLink {

	@Override
	protected EClass eStaticClass() {
		return BPELPackage.eINSTANCE.getPartnerLink();
	}
}
