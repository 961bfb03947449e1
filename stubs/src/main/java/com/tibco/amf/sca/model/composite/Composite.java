// Stand-in for the SCA composite model of the platform (com.tibco.amf.sca.model.composite): a composite (a module): its
// components and properties.
package com.tibco.amf.sca.model.composite;


import org.eclipse.emf.common.util.EList;

import com.tibco.amf.sca.model.extensionpoints.PolicyEnabled;

public interface Composite extends PolicyEnabled {

	String getName();

	EList<Component> getComponents();

	EList<PromotedService> getServices();

	EList<PromotedReference> getReferences();

	/** Its properties; a module's composite holds module properties. */
	EList<CompositeProperty> getProperties();

	/** Its wires, from a component's reference to a service: its feature "wires". */
	default EList<Wire> getWires() {
		org.eclipse.emf.ecore.EStructuralFeature f = eClass().getEStructuralFeature("wires");
		return f == null ? org.eclipse.emf.common.util.ECollections.emptyEList() : (EList<Wire>) eGet(f);
	}

	/** The promoted service of that name, or null. */
	default PromotedService getService(String name) {
		for (PromotedService service : getServices()) {
			if (name.equals(service.getName())) {
				return service;
			}
		}
		return null;
	}

	/** The promoted reference of that name, or null. */
	default PromotedReference getReference(String name) {
		for (PromotedReference reference : getReferences()) {
			if (name.equals(reference.getName())) {
				return reference;
			}
		}
		return null;
	}

	/** The property of that name, or null. */
	default CompositeProperty getProperty(String name) {
		for (CompositeProperty property : getProperties()) {
			if (name.equals(property.getName())) {
				return property;
			}
		}
		return null;
	}

	/** The component of that name, or null. */
	default Component getComponent(String name) {
		for (Component component : getComponents()) {
			if (name.equals(component.getName())) {
				return component;
			}
		}
		return null;
	}

	/** What the composite holds beside its SCA elements (the designer's notes and diagram data): its feature "other". */
	default java.util.List<Object> getOther() {
		org.eclipse.emf.ecore.EStructuralFeature f = eClass().getEStructuralFeature("other");
		return f == null ? new java.util.ArrayList<Object>() : (java.util.List<Object>) eGet(f);
	}

	default String getTargetNamespace() {
		return (String) eGet(eClass().getEStructuralFeature("targetNamespace"));
	}

	/** Its policy sets written in the composite itself (named with the location "#embedded"). */
	@SuppressWarnings("unchecked")
	default EList<com.tibco.amf.sca.model.extensionpoints.PolicySet> getEmbeddedPolicySets() {
		return (EList<com.tibco.amf.sca.model.extensionpoints.PolicySet>) eGet(eClass().getEStructuralFeature("embeddedPolicySets"));
	}

	default void setName(String value) {
		eSet(eClass().getEStructuralFeature("name"), value);
	}

	default void setTargetNamespace(String value) {
		eSet(eClass().getEStructuralFeature("targetNamespace"), value);
	}

	default void setFormatVersion(String value) {
		eSet(eClass().getEStructuralFeature("formatVersion"), value);
	}

	default void setVersion(String value) {
		eSet(eClass().getEStructuralFeature("version"), value);
	}
}
