package com.tibco.bw.core.model.bwbinding;

import com.tibco.amf.sca.model.componenttype.BaseReference;

import org.eclipse.emf.ecore.EObject;

/**
 * A process reference's BW binding (the element that BWBaseBindingDeserializer reads): the reference, with its
 * bindings, that it configures.
 */
public interface BWBaseBinding extends EObject {

	BaseReference getReferenceBinding();

	void setReferenceBinding(BaseReference reference);
}
