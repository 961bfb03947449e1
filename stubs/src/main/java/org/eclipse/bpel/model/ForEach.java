// Stand-in for the Eclipse BPEL model (not on Maven Central): the <forEach> element.
package org.eclipse.bpel.model;

public interface ForEach extends Activity {

	/** The counter variable that the for-each declares (counterName), or null. */
	default Variable getCounterName() {
		return Variable.declared(this, "counterName");
	}

	default String getParallel() {
		return (String) eGet(eClass().getEStructuralFeature("parallel"));
	}

	default Activity getActivity() {
		return (Activity) eGet(eClass().getEStructuralFeature("activity"));
	}

	default Expression getStartCounterValue() {
		return (Expression) eGet(eClass().getEStructuralFeature("startCounterValue"));
	}

	default Expression getFinalCounterValue() {
		return (Expression) eGet(eClass().getEStructuralFeature("finalCounterValue"));
	}

	default void setCounterName(Variable value) {
		eSet(eClass().getEStructuralFeature("counterName"), value == null ? null : value.getName());
	}
}
