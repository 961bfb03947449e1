// Stand-in for the process engine's BPEL extension model (not rebuilt): an activity's variable of a context parameter.
package com.tibco.bx.bpelExtension.extensions.impl;

import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

import com.tibco.bx.bpelExtension.extensions.AbstractContextParameter;
import com.tibco.bx.bpelExtension.extensions.ActivityContextVariable;
import com.tibco.bx.bpelExtension.extensions.ExtensionsPackage;

public class ActivityContextVariableImpl extends DynamicEObjectImpl implements ActivityContextVariable {

	public ActivityContextVariableImpl() {
		super((org.eclipse.emf.ecore.EClass) ExtensionsPackage.eINSTANCE.getEClassifier("ActivityContextVariable"));
	}

	@Override public AbstractContextParameter getParameter() { return (AbstractContextParameter) eGet(eClass().getEStructuralFeature("parameter")); }
	@Override public void setParameter(AbstractContextParameter parameter) { eSet(eClass().getEStructuralFeature("parameter"), parameter); }
	@Override public String getVariableName() { return (String) eGet(eClass().getEStructuralFeature("variableName")); }
	@Override public void setVariableName(String name) { eSet(eClass().getEStructuralFeature("variableName"), name); }
}
