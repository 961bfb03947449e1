// Stand-in for the Eclipse BPEL model (not on Maven Central): the <invoke> element.
package org.eclipse.bpel.model;

public interface Invoke extends PartnerActivity {

	default String getInputVariable() {
		return (String) eGet(eClass().getEStructuralFeature("inputVariable"));
	}

	/** The variable that receives the invoke's output (outputVariable), or null. */
	default Variable getOutputVariable() {
		return Variable.declared(this, "outputVariable");
	}

	default void setInputVariable(Variable value) {
		eSet(eClass().getEStructuralFeature("inputVariable"), value == null ? null : value.getName());
	}

	default void setOutputVariable(Variable value) {
		eSet(eClass().getEStructuralFeature("outputVariable"), value == null ? null : value.getName());
	}
}
