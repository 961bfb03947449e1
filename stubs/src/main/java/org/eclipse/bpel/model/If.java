// Stand-in for the Eclipse BPEL model (not on Maven Central): the <if> element.
package org.eclipse.bpel.model;

public interface If extends Activity {

	default Activity getActivity() {
		return (Activity) eGet(eClass().getEStructuralFeature("activity"));
	}

	default Condition getCondition() {
		return (Condition) eGet(eClass().getEStructuralFeature("condition"));
	}

	default void setActivity(Activity value) {
		eSet(eClass().getEStructuralFeature("activity"), value);
	}

	default void setCondition(Condition value) {
		eSet(eClass().getEStructuralFeature("condition"), value);
	}

	default void setElse(Else value) {
		eSet(eClass().getEStructuralFeature("else"), value);
	}

	@SuppressWarnings("unchecked")
	default org.eclipse.emf.common.util.EList<ElseIf> getElseIf() {
		return (org.eclipse.emf.common.util.EList<ElseIf>) eGet(eClass().getEStructuralFeature("elseIf"));
	}

	default Else getElse() {
		return (Else) eGet(eClass().getEStructuralFeature("else"));
	}
}
