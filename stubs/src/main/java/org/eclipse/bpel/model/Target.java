// Stand-in for the Eclipse BPEL model (not on Maven Central): the <target> element.
package org.eclipse.bpel.model;

public interface Target extends ExtensibleElement {

	default String getLinkName() {
		return (String) eGet(eClass().getEStructuralFeature("linkName"));
	}

	default void setLink(Link value) {
		eSet(eClass().getEStructuralFeature("linkName"), value == null ? null : value.getName());
	}
}
