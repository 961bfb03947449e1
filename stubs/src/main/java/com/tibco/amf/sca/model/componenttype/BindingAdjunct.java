// Stand-in for the SCA component type model of the platform (com.tibco.amf.sca.model.componenttype): only what the project calls.
package com.tibco.amf.sca.model.componenttype;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

import com.tibco.amf.sca.model.extensionpoints.Property;

/** The properties that a binding of a promoted service or reference takes from its composite. */
public interface BindingAdjunct extends EObject {

	@SuppressWarnings("unchecked")
	default EList<Property> getProperties() {
		return (EList<Property>) eGet(eClass().getEStructuralFeature("properties"));
	}

	/** The name of the binding that it adjusts: its feature "bindingName". */
	default String getBindingName() {
		org.eclipse.emf.ecore.EStructuralFeature f = eClass().getEStructuralFeature("bindingName");
		return f == null ? null : (String) eGet(f);
	}

	default void setBindingName(String bindingName) {
		eSet(eClass().getEStructuralFeature("bindingName"), bindingName);
	}
}
