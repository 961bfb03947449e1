// Stand-in for the Eclipse BPEL model (not on Maven Central): the <while> element.
package org.eclipse.bpel.model;

public interface While extends Activity {

	default Activity getActivity() {
		return (Activity) eGet(eClass().getEStructuralFeature("activity"));
	}

	default Condition getCondition() {
		return (Condition) eGet(eClass().getEStructuralFeature("condition"));
	}

	default void setCondition(Condition value) {
		eSet(eClass().getEStructuralFeature("condition"), value);
	}
}
