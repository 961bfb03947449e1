// Stand-in for the SCA component type model of the platform (com.tibco.amf.sca.model.componenttype): only what the project calls.
package com.tibco.amf.sca.model.componenttype;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

import com.tibco.amf.sca.model.extensionpoints.Binding;
import com.tibco.amf.sca.model.extensionpoints.Interface;

/** A reference: its name, interface and bindings. */
public interface BaseReference extends EObject {

	String getName();

	Interface getInterface();

	EList<Binding> getBindings();

	/** The adjunct of one of its bindings: of its feature "bindingAdjuncts", the one whose binding name is that binding's. */
	default BindingAdjunct getBindingAdjunctFor(Binding binding) {
		org.eclipse.emf.ecore.EStructuralFeature f = eClass().getEStructuralFeature("bindingAdjuncts");
		if (f != null && binding != null && binding.getName() != null) {
			for (Object adjunct : (java.util.List<?>) eGet(f)) {
				if (binding.getName().equals(((BindingAdjunct) adjunct).getBindingName())) {
					return (BindingAdjunct) adjunct;
				}
			}
		}
		return null;
	}
}
