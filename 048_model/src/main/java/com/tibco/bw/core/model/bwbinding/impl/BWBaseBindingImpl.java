package com.tibco.bw.core.model.bwbinding.impl;

import com.tibco.amf.sca.model.componenttype.BaseReference;
import com.tibco.bw.core.model.bwbinding.BWBaseBinding;

import org.eclipse.emf.ecore.impl.EObjectImpl;

/** The BW binding of a process reference: the reference that it configures. */
public class BWBaseBindingImpl extends EObjectImpl implements BWBaseBinding {

	private BaseReference referenceBinding;

	public BaseReference getReferenceBinding() {
		return referenceBinding;
	}

	public void setReferenceBinding(BaseReference reference) {
		this.referenceBinding = reference;
	}
}
