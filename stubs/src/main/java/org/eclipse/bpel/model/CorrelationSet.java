// Stand-in for the Eclipse BPEL model (not on Maven Central): the <correlationSet> element.
package org.eclipse.bpel.model;

public interface CorrelationSet extends ExtensibleElement {

	default String getName() {
		return (String) eGet(eClass().getEStructuralFeature("name"));
	}

	default String getProperties() {
		return (String) eGet(eClass().getEStructuralFeature("properties"));
	}

	default void setName(String value) {
		eSet(eClass().getEStructuralFeature("name"), value);
	}
}
