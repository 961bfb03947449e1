// Stand-in for the process engine's BPEL extension model (not rebuilt): the context parameters of a partner link's interface.
package com.tibco.bx.bpelExtension.extensions.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.wst.wsdl.internal.impl.ExtensibilityElementImpl;

import com.tibco.bx.bpelExtension.extensions.AbstractContextParameter;
import com.tibco.bx.bpelExtension.extensions.ExtensionsPackage;
import com.tibco.bx.bpelExtension.extensions.InterfaceContext;

public class InterfaceContextImpl extends ExtensibilityElementImpl implements InterfaceContext {

	@Override
	protected EClass eStaticClass() {
		return (EClass) ExtensionsPackage.eINSTANCE.getEClassifier("InterfaceContext");
	}

	@SuppressWarnings("unchecked")
	@Override
	public EList<AbstractContextParameter> getParameters() {
		return (EList<AbstractContextParameter>) eGet(eClass().getEStructuralFeature("parameters"));
	}
}
