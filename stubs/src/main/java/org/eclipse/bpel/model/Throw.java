// Stand-in for the Eclipse BPEL model (not on Maven Central): the <throw> element.
package org.eclipse.bpel.model;

public interface Throw extends Activity {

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
}
