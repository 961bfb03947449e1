// Stand-in for the Eclipse BPEL model (not on Maven Central): the <variable> element.
package org.eclipse.bpel.model;

public interface Variable extends ExtensibleElement {

	default String getName() {
		return (String) eGet(eClass().getEStructuralFeature("name"));
	}

	default String getMessageType() {
		return (String) eGet(eClass().getEStructuralFeature("messageType"));
	}

	default String getType() {
		return (String) eGet(eClass().getEStructuralFeature("type"));
	}
}
