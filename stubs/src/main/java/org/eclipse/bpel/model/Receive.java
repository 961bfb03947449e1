// Stand-in for the Eclipse BPEL model (not on Maven Central): the <receive> element.
package org.eclipse.bpel.model;

public interface Receive extends PartnerActivity {

	default String getVariable() {
		return (String) eGet(eClass().getEStructuralFeature("variable"));
	}

	default String getCreateInstance() {
		return (String) eGet(eClass().getEStructuralFeature("createInstance"));
	}

	default void setCreateInstance(boolean value) {
		eSet(eClass().getEStructuralFeature("createInstance"), value ? "yes" : "no");
	}

	default void setVariable(Variable value) {
		eSet(eClass().getEStructuralFeature("variable"), value == null ? null : value.getName());
	}
}
