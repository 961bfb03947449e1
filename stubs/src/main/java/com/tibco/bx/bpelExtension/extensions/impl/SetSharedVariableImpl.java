// Stand-in for the process engine's BPEL extension model (not rebuilt): the configuration of a set shared variable, its features held as the package's class gives them.
package com.tibco.bx.bpelExtension.extensions.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

import com.tibco.bx.bpelExtension.extensions.SetSharedVariable;

public class SetSharedVariableImpl extends DynamicEObjectImpl implements SetSharedVariable {

	public SetSharedVariableImpl(EClass eClass) {
		super(eClass);
	}

	@Override
	public String getVariableName() {
		return (String) eGet(eClass().getEStructuralFeature("variableName"));
	}

	@Override
	public boolean isInline() {
		return Boolean.TRUE.equals(eGet(eClass().getEStructuralFeature("inline")));
	}
}
