// Stand-in for the Eclipse BPEL model (not on Maven Central): a <correlation>: the set it uses and whether it
// initiates it.
package org.eclipse.bpel.model;

import org.eclipse.emf.ecore.EObject;

public interface Correlation extends ExtensibleElement {

	default String getInitiate() {
		return (String) eGet(eClass().getEStructuralFeature("initiate"));
	}

	/** The correlation set of that name that the nearest scope or the process declares, or null. */
	default CorrelationSet getSet() {
		String name = (String) eGet(eClass().getEStructuralFeature("set"));
		for (EObject o = this; o != null && name != null; o = o.eContainer()) {
			CorrelationSets sets = o instanceof Process ? ((Process) o).getCorrelationSets()
					: o instanceof Scope ? ((Scope) o).getCorrelationSets() : null;
			if (sets != null) {
				for (CorrelationSet set : sets.getChildren()) {
					if (name.equals(set.getName())) {
						return set;
					}
				}
			}
		}
		return null;
	}

	default void setInitiate(String value) {
		eSet(eClass().getEStructuralFeature("initiate"), value);
	}
}
