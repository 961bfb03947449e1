// Stand-in for the Eclipse BPEL model (not on Maven Central): what every activity has: a name and the links it is a target and a source of.
package org.eclipse.bpel.model;

public interface Activity extends ExtensibleElement {

	default String getName() {
		return (String) eGet(eClass().getEStructuralFeature("name"));
	}

	default void setName(String value) {
		eSet(eClass().getEStructuralFeature("name"), value);
	}

	default String getSuppressJoinFailure() {
		return (String) eGet(eClass().getEStructuralFeature("suppressJoinFailure"));
	}

	default Targets getTargets() {
		return (Targets) eGet(eClass().getEStructuralFeature("targets"));
	}

	default Sources getSources() {
		return (Sources) eGet(eClass().getEStructuralFeature("sources"));
	}

	default void setSources(Sources value) {
		eSet(eClass().getEStructuralFeature("sources"), value);
	}

	default void setTargets(Targets value) {
		eSet(eClass().getEStructuralFeature("targets"), value);
	}
}
