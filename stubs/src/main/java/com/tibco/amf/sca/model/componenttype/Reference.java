// Stand-in for the SCA component type model of the platform (com.tibco.amf.sca.model.componenttype): only what the project calls.
package com.tibco.amf.sca.model.componenttype;

import com.tibco.amf.sca.model.extensionpoints.Interface;

import org.eclipse.emf.common.util.EList;

/** A reference of a component type. */
public interface Reference extends BaseReference {

	@SuppressWarnings("unchecked")
	default EList<BindingAdjunct> getBindingAdjuncts() {
		return (EList<BindingAdjunct>) eGet(eClass().getEStructuralFeature("bindingAdjuncts"));
	}

	default void setInterface(Interface value) {
		eSet(eClass().getEStructuralFeature("interface"), value);
	}
}
