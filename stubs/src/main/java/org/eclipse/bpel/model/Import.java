// Stand-in for the Eclipse BPEL model (not on Maven Central): the <import> element.
package org.eclipse.bpel.model;

public interface Import extends ExtensibleElement {

	default String getNamespace() {
		return (String) eGet(eClass().getEStructuralFeature("namespace"));
	}

	default String getLocation() {
		return (String) eGet(eClass().getEStructuralFeature("location"));
	}

	default String getImportType() {
		return (String) eGet(eClass().getEStructuralFeature("importType"));
	}

	default void setImportType(String value) {
		eSet(eClass().getEStructuralFeature("importType"), value);
	}

	default void setLocation(String value) {
		eSet(eClass().getEStructuralFeature("location"), value);
	}

	default void setNamespace(String value) {
		eSet(eClass().getEStructuralFeature("namespace"), value);
	}
}
