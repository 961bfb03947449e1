// Stand-in for the process engine's BPEL extension model (not rebuilt): an internal activity, its type and configuration.
package com.tibco.bx.bpelExtension.extensions.impl;

import org.eclipse.bpel.model.impl.ExtensionActivityImpl;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

import com.tibco.bx.bpelExtension.extensions.ExtActivity;

public class ExtActivityImpl extends ExtensionActivityImpl implements ExtActivity {

	@Override
	protected EClass eStaticClass() {
		return (EClass) com.tibco.bx.bpelExtension.extensions.ExtensionsPackage.eINSTANCE.getEClassifier("ExtActivity");
	}

	@Override
	public String getType() {
		return (String) eGet(eClass().getEStructuralFeature("type"));
	}

	@Override
	public EObject getConfig() {
		return (EObject) eGet(eClass().getEStructuralFeature("config"));
	}
}
