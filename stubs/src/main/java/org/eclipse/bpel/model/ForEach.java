// Stand-in for the Eclipse BPEL model (not on Maven Central): the <forEach> element.
package org.eclipse.bpel.model;

public interface ForEach extends Activity {

	default String getCounterName() {
		return (String) eGet(eClass().getEStructuralFeature("counterName"));
	}

	default void setCounterName(String value) {
		eSet(eClass().getEStructuralFeature("counterName"), value);
	}

	default String getParallel() {
		return (String) eGet(eClass().getEStructuralFeature("parallel"));
	}

	default void setParallel(String value) {
		eSet(eClass().getEStructuralFeature("parallel"), value);
	}

	default Activity getActivity() {
		return (Activity) eGet(eClass().getEStructuralFeature("activity"));
	}
}
