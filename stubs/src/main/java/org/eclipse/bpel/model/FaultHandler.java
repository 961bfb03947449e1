// Stand-in for the Eclipse BPEL model (not on Maven Central): the <faultHandlers> element.
package org.eclipse.bpel.model;

import org.eclipse.emf.common.util.EList;

public interface FaultHandler extends ExtensibleElement {

	@SuppressWarnings("unchecked")
	default EList<Catch> getCatch() {
		return (EList<Catch>) eGet(eClass().getEStructuralFeature("catch"));
	}

	default CatchAll getCatchAll() {
		return (CatchAll) eGet(eClass().getEStructuralFeature("catchAll"));
	}

	default void setCatchAll(CatchAll value) {
		eSet(eClass().getEStructuralFeature("catchAll"), value);
	}
}
