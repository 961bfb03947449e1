// Stand-in for the Eclipse BPEL model (not on Maven Central): the <onMessage> element.
package org.eclipse.bpel.model;

public interface OnMessage extends ExtensibleElement {

	default String getPartnerLink() {
		return (String) eGet(eClass().getEStructuralFeature("partnerLink"));
	}

	default void setPartnerLink(String value) {
		eSet(eClass().getEStructuralFeature("partnerLink"), value);
	}

	default String getOperation() {
		return (String) eGet(eClass().getEStructuralFeature("operation"));
	}

	default void setOperation(String value) {
		eSet(eClass().getEStructuralFeature("operation"), value);
	}

	default String getVariable() {
		return (String) eGet(eClass().getEStructuralFeature("variable"));
	}

	default void setVariable(String value) {
		eSet(eClass().getEStructuralFeature("variable"), value);
	}

	default Activity getActivity() {
		return (Activity) eGet(eClass().getEStructuralFeature("activity"));
	}
}
