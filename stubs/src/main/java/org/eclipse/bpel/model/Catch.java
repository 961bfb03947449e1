// Stand-in for the Eclipse BPEL model (not on Maven Central): the <catch> element.
package org.eclipse.bpel.model;

public interface Catch extends ExtensibleElement {

	default String getFaultName() {
		return (String) eGet(eClass().getEStructuralFeature("faultName"));
	}

	default void setFaultName(String value) {
		eSet(eClass().getEStructuralFeature("faultName"), value);
	}

	default String getFaultVariable() {
		return (String) eGet(eClass().getEStructuralFeature("faultVariable"));
	}

	default void setFaultVariable(String value) {
		eSet(eClass().getEStructuralFeature("faultVariable"), value);
	}

	default Activity getActivity() {
		return (Activity) eGet(eClass().getEStructuralFeature("activity"));
	}
}
