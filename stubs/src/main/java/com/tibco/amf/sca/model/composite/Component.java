// Stand-in for the SCA composite model of the platform (com.tibco.amf.sca.model.composite): a component of a
// composite, its implementation and its properties.
package com.tibco.amf.sca.model.composite;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

import com.tibco.amf.sca.model.extensionpoints.Implementation;

public interface Component extends EObject {

	String getName();

	Implementation getImplementation();

	/** The composite that holds the component. */
	Composite getComposite();

	EList<ComponentProperty> getProperties();

	/** Its references: its feature "references". */
	default EList<ComponentReference> getReferences() {
		org.eclipse.emf.ecore.EStructuralFeature f = eClass().getEStructuralFeature("references");
		return f == null ? org.eclipse.emf.common.util.ECollections.emptyEList() : (EList<ComponentReference>) eGet(f);
	}

	/** Its services: its feature "services". */
	default EList<ComponentService> getServices() {
		org.eclipse.emf.ecore.EStructuralFeature f = eClass().getEStructuralFeature("services");
		return f == null ? org.eclipse.emf.common.util.ECollections.emptyEList() : (EList<ComponentService>) eGet(f);
	}

	default void setName(String value) {
		eSet(eClass().getEStructuralFeature("name"), value);
	}

	default void setVersion(String value) {
		eSet(eClass().getEStructuralFeature("version"), value);
	}

	default void setDescription(String value) {
		eSet(eClass().getEStructuralFeature("description"), value);
	}

	default void setImplementation(Implementation value) {
		eSet(eClass().getEStructuralFeature("implementation"), value);
	}
}
