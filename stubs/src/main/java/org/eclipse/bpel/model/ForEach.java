// Stand-in for the Eclipse BPEL model (not on Maven Central): the <forEach> element.
package org.eclipse.bpel.model;

public interface ForEach extends Activity {

	default String getCounterName() {
		return (String) eGet(eClass().getEStructuralFeature("counterName"));
	}

	default String getParallel() {
		return (String) eGet(eClass().getEStructuralFeature("parallel"));
	}

	default Activity getActivity() {
		return (Activity) eGet(eClass().getEStructuralFeature("activity"));
	}
}
