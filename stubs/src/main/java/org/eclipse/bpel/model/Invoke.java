// Stand-in for the Eclipse BPEL model (not on Maven Central): the <invoke> element.
package org.eclipse.bpel.model;

public interface Invoke extends Activity {

	default String getPartnerLink() {
		return (String) eGet(eClass().getEStructuralFeature("partnerLink"));
	}

	default String getPortType() {
		return (String) eGet(eClass().getEStructuralFeature("portType"));
	}

	default String getOperation() {
		return (String) eGet(eClass().getEStructuralFeature("operation"));
	}

	default String getInputVariable() {
		return (String) eGet(eClass().getEStructuralFeature("inputVariable"));
	}

	default String getOutputVariable() {
		return (String) eGet(eClass().getEStructuralFeature("outputVariable"));
	}
}
