// Stand-in for the Eclipse BPEL model (not on Maven Central): the <variable> element.
package org.eclipse.bpel.model;

public interface Variable extends ExtensibleElement {

	default String getName() {
		return (String) eGet(eClass().getEStructuralFeature("name"));
	}

	default void setName(String value) {
		eSet(eClass().getEStructuralFeature("name"), value);
	}

	default String getMessageType() {
		return (String) eGet(eClass().getEStructuralFeature("messageType"));
	}

	default void setMessageType(String value) {
		eSet(eClass().getEStructuralFeature("messageType"), value);
	}

	default String getType() {
		return (String) eGet(eClass().getEStructuralFeature("type"));
	}

	default void setType(String value) {
		eSet(eClass().getEStructuralFeature("type"), value);
	}
}
