// Stand-in for the process engine's BPEL extension model (not rebuilt): the context variables of an activity.
package com.tibco.bx.bpelExtension.extensions.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.wst.wsdl.internal.impl.ExtensibilityElementImpl;

import com.tibco.bx.bpelExtension.extensions.ActivityContext;
import com.tibco.bx.bpelExtension.extensions.ActivityContextVariable;
import com.tibco.bx.bpelExtension.extensions.ExtensionsPackage;

public class ActivityContextImpl extends ExtensibilityElementImpl implements ActivityContext {

	@Override
	protected EClass eStaticClass() {
		return (EClass) ExtensionsPackage.eINSTANCE.getEClassifier("ActivityContext");
	}

	@SuppressWarnings("unchecked")
	@Override
	public EList<ActivityContextVariable> getContextVariables() {
		return (EList<ActivityContextVariable>) eGet(eClass().getEStructuralFeature("contextVariables"));
	}
}
