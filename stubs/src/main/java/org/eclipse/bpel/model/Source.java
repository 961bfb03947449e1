// Stand-in for the Eclipse BPEL model (not on Maven Central): the <source> element.
package org.eclipse.bpel.model;

public interface Source extends ExtensibleElement {

	default String getLinkName() {
		return (String) eGet(eClass().getEStructuralFeature("linkName"));
	}

	default void setLink(Link value) {
		eSet(eClass().getEStructuralFeature("linkName"), value == null ? null : value.getName());
	}

	default void setTransitionCondition(Condition value) {
		eSet(eClass().getEStructuralFeature("transitionCondition"), value);
	}

	default Condition getTransitionCondition() {
		return (Condition) eGet(eClass().getEStructuralFeature("transitionCondition"));
	}
}
