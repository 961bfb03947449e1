// Stand-in for the Eclipse BPEL model (not on Maven Central): the <receive> element.
package org.eclipse.bpel.model;

public interface Receive extends Activity {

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

	default String getVariable() {
		return (String) eGet(eClass().getEStructuralFeature("variable"));
	}

	default void setVariable(String value) {
		eSet(eClass().getEStructuralFeature("variable"), value);
	}

	default String getCreateInstance() {
		return (String) eGet(eClass().getEStructuralFeature("createInstance"));
	}

	default void setCreateInstance(String value) {
		eSet(eClass().getEStructuralFeature("createInstance"), value);
	}
}
