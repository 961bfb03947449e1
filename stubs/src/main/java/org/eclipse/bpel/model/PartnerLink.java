// Stand-in for the Eclipse BPEL model (not on Maven Central): the <partnerLink> element.
package org.eclipse.bpel.model;

public interface PartnerLink extends ExtensibleElement {

	default String getName() {
		return (String) eGet(eClass().getEStructuralFeature("name"));
	}

	default String getPartnerLinkType() {
		return (String) eGet(eClass().getEStructuralFeature("partnerLinkType"));
	}

	default String getMyRole() {
		return (String) eGet(eClass().getEStructuralFeature("myRole"));
	}

	default String getPartnerRole() {
		return (String) eGet(eClass().getEStructuralFeature("partnerRole"));
	}
}
