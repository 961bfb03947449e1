// Stand-in for the Eclipse BPEL model (not on Maven Central): the <partnerLinks> element.
package org.eclipse.bpel.model;

import org.eclipse.emf.common.util.EList;

public interface PartnerLinks extends ExtensibleElement {

	@SuppressWarnings("unchecked")
	default EList<PartnerLink> getChildren() {
		return (EList<PartnerLink>) eGet(eClass().getEStructuralFeature("children"));
	}
}
