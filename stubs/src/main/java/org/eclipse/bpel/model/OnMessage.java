// Stand-in for the Eclipse BPEL model (not on Maven Central): the <onMessage> element.
package org.eclipse.bpel.model;

public interface OnMessage extends ExtensibleElement {

	default String getPartnerLink() {
		return (String) eGet(eClass().getEStructuralFeature("partnerLink"));
	}

	default String getOperation() {
		return (String) eGet(eClass().getEStructuralFeature("operation"));
	}

	default String getVariable() {
		return (String) eGet(eClass().getEStructuralFeature("variable"));
	}

	default Activity getActivity() {
		return (Activity) eGet(eClass().getEStructuralFeature("activity"));
	}

	default Correlations getCorrelations() {
		return (Correlations) eGet(eClass().getEStructuralFeature("correlations"));
	}
}
