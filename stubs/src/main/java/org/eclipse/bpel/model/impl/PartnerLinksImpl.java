// Stand-in for the Eclipse BPEL model (not on Maven Central): the <partnerLinks> element.
package org.eclipse.bpel.model.impl;

import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.bpel.model.PartnerLinks;
import org.eclipse.emf.ecore.EClass;

public class PartnerLinksImpl extends ExtensibleElementImpl implements PartnerLinks {

	@Override
	protected EClass eStaticClass() {
		return BPELPackage.eINSTANCE.getPartnerLinks();
	}
}
