// Stand-in for the Eclipse BPEL model (not on Maven Central): the <invoke> element.
package org.eclipse.bpel.model;

public interface Invoke extends Activity {

	default String getPartnerLink() {
		return (String) eGet(eClass().getEStructuralFeature("partnerLink"));
	}

	default void setPartnerLink(String value) {
		eSet(eClass().getEStructuralFeature("partnerLink"), value);
	}

	default String getPortType() {
		return (String) eGet(eClass().getEStructuralFeature("portType"));
	}

	default void setPortType(String value) {
		eSet(eClass().getEStructuralFeature("portType"), value);
	}

	default String getOperation() {
		return (String) eGet(eClass().getEStructuralFeature("operation"));
	}

	default void setOperation(String value) {
		eSet(eClass().getEStructuralFeature("operation"), value);
	}

	default String getInputVariable() {
		return (String) eGet(eClass().getEStructuralFeature("inputVariable"));
	}

	default void setInputVariable(String value) {
		eSet(eClass().getEStructuralFeature("inputVariable"), value);
	}

	default String getOutputVariable() {
		return (String) eGet(eClass().getEStructuralFeature("outputVariable"));
	}

	default void setOutputVariable(String value) {
		eSet(eClass().getEStructuralFeature("outputVariable"), value);
	}
}
