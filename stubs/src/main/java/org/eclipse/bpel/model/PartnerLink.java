// Stand-in for the Eclipse BPEL model (not on Maven Central): the <partnerLink> element.
package org.eclipse.bpel.model;

public interface PartnerLink extends ExtensibleElement {

	default String getName() {
		return (String) eGet(eClass().getEStructuralFeature("name"));
	}

	default void setName(String value) {
		eSet(eClass().getEStructuralFeature("name"), value);
	}

	default String getPartnerLinkType() {
		return (String) eGet(eClass().getEStructuralFeature("partnerLinkType"));
	}

	default void setPartnerLinkType(String value) {
		eSet(eClass().getEStructuralFeature("partnerLinkType"), value);
	}

	default String getMyRole() {
		return (String) eGet(eClass().getEStructuralFeature("myRole"));
	}

	default void setMyRole(String value) {
		eSet(eClass().getEStructuralFeature("myRole"), value);
	}

	default String getPartnerRole() {
		return (String) eGet(eClass().getEStructuralFeature("partnerRole"));
	}

	default void setPartnerRole(String value) {
		eSet(eClass().getEStructuralFeature("partnerRole"), value);
	}
}
