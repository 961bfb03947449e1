// Stand-in for the Eclipse BPEL model (not on Maven Central): an <elseif> branch of an <if>.
package org.eclipse.bpel.model;

public interface ElseIf extends ExtensibleElement {

	default Condition getCondition() {
		return (Condition) eGet(eClass().getEStructuralFeature("condition"));
	}

	default Activity getActivity() {
		return (Activity) eGet(eClass().getEStructuralFeature("activity"));
	}

	default void setActivity(Activity value) {
		eSet(eClass().getEStructuralFeature("activity"), value);
	}

	default void setCondition(Condition value) {
		eSet(eClass().getEStructuralFeature("condition"), value);
	}
}
