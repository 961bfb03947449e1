// Stand-in for the Eclipse BPEL model (not on Maven Central): the <throw> element.
package org.eclipse.bpel.model;

public interface Throw extends Activity {

	default String getFaultName() {
		return (String) eGet(eClass().getEStructuralFeature("faultName"));
	}

	default String getFaultVariable() {
		return (String) eGet(eClass().getEStructuralFeature("faultVariable"));
	}

	default void setFaultName(javax.xml.namespace.QName value) {
		eSet(eClass().getEStructuralFeature("faultName"), value == null ? null : value.toString());
	}

	default void setFaultVariable(Variable value) {
		eSet(eClass().getEStructuralFeature("faultVariable"), value == null ? null : value.getName());
	}
}
