// Stand-in for the process engine's BPEL extension model (not rebuilt): the configuration of a notify, its features held as the package's class gives them.
package com.tibco.bx.bpelExtension.extensions.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

import com.tibco.bx.bpelExtension.extensions.Notify;

public class NotifyImpl extends DynamicEObjectImpl implements Notify {

	public NotifyImpl(EClass eClass) {
		super(eClass);
	}

	@Override
	public org.eclipse.bpel.model.Expression getKey() {
		return (org.eclipse.bpel.model.Expression) eGet(eClass().getEStructuralFeature("key"));
	}
}
