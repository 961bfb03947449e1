// Stand-in for the Eclipse BPEL model (not on Maven Central): the <catch> element.
package org.eclipse.bpel.model;

public interface Catch extends ExtensibleElement {

	default String getFaultName() {
		return (String) eGet(eClass().getEStructuralFeature("faultName"));
	}

	/** The variable that the catch declares for the fault (faultVariable), or null. */
	default Variable getFaultVariable() {
		return Variable.declared(this, "faultVariable");
	}

	default Activity getActivity() {
		return (Activity) eGet(eClass().getEStructuralFeature("activity"));
	}
}
