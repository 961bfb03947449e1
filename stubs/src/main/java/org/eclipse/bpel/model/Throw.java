// Stand-in for the Eclipse BPEL model (not on Maven Central): the <throw> element.
package org.eclipse.bpel.model;

public interface Throw extends Activity {

	default String getFaultName() {
		return (String) eGet(eClass().getEStructuralFeature("faultName"));
	}

	default String getFaultVariable() {
		return (String) eGet(eClass().getEStructuralFeature("faultVariable"));
	}
}
