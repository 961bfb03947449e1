// Stand-in for the Eclipse BPEL model (not on Maven Central): the <documentation> of an element: its text.
package org.eclipse.bpel.model;

public interface Documentation extends ExtensibleElement {

	default String getValue() {
		return (String) eGet(eClass().getEStructuralFeature("value"));
	}

	default void setValue(String value) {
		eSet(eClass().getEStructuralFeature("value"), value);
	}
}
