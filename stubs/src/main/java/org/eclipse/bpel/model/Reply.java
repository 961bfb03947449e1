// Stand-in for the Eclipse BPEL model (not on Maven Central): the <reply> element.
package org.eclipse.bpel.model;

public interface Reply extends PartnerActivity {

	default String getVariable() {
		return (String) eGet(eClass().getEStructuralFeature("variable"));
	}

	default String getFaultName() {
		return (String) eGet(eClass().getEStructuralFeature("faultName"));
	}

	default void setFaultName(javax.xml.namespace.QName value) {
		eSet(eClass().getEStructuralFeature("faultName"), value == null ? null : value.toString());
	}

	default void setVariable(Variable value) {
		eSet(eClass().getEStructuralFeature("variable"), value == null ? null : value.getName());
	}
}
