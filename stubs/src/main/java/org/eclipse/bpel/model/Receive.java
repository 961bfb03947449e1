// Stand-in for the Eclipse BPEL model (not on Maven Central): the <receive> element.
package org.eclipse.bpel.model;

public interface Receive extends Activity {

	default String getPartnerLink() {
		return (String) eGet(eClass().getEStructuralFeature("partnerLink"));
	}

	default String getPortType() {
		return (String) eGet(eClass().getEStructuralFeature("portType"));
	}

	default String getOperation() {
		return (String) eGet(eClass().getEStructuralFeature("operation"));
	}

	default String getVariable() {
		return (String) eGet(eClass().getEStructuralFeature("variable"));
	}

	default String getCreateInstance() {
		return (String) eGet(eClass().getEStructuralFeature("createInstance"));
	}
}
