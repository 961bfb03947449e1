// Stand-in for the process engine's BPEL extension model (not rebuilt): a critical section group's lock.
package com.tibco.bx.bpelExtension.extensions.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.wst.wsdl.internal.impl.ExtensibilityElementImpl;

import com.tibco.bx.bpelExtension.extensions.CriticalSection;

public class CriticalSectionImpl extends ExtensibilityElementImpl implements CriticalSection {

	@Override
	protected EClass eStaticClass() {
		return (EClass) com.tibco.bx.bpelExtension.extensions.ExtensionsPackage.eINSTANCE.getEClassifier("CriticalSection");
	}

	@Override
	public String getVariableName() {
		return (String) eGet(eClass().getEStructuralFeature("variableName"));
	}

	/** A lock of the job itself when no module shared variable holds it. */
	@Override
	public boolean isInline() {
		return getVariableName() == null;
	}

	@Override
	public boolean isSharedLock() {
		return (Boolean) eGet(eClass().getEStructuralFeature("sharedLock"));
	}

	@Override
	public void setVariableName(String name) {
		eSet(eClass().getEStructuralFeature("variableName"), name);
	}

	@Override
	public void setSharedLock(boolean shared) {
		eSet(eClass().getEStructuralFeature("sharedLock"), shared);
	}
}
