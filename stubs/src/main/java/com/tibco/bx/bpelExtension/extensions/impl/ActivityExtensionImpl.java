// Stand-in for the process engine's BPEL extension model (not rebuilt): a palette activity.
package com.tibco.bx.bpelExtension.extensions.impl;

import org.eclipse.bpel.model.Correlations;
import org.eclipse.bpel.model.impl.ExtensionActivityImpl;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.bx.bpelExtension.extensions.ExtensionsPackage;

public class ActivityExtensionImpl extends ExtensionActivityImpl implements ActivityExtension {

	@Override
	protected EClass eStaticClass() {
		return ExtensionsPackage.eINSTANCE.getActivityExtension();
	}

	@SuppressWarnings("unchecked")
	@Override
	public EList<EObject> getConfig() {
		return (EList<EObject>) eGet(eClass().getEStructuralFeature("config"));
	}

	@SuppressWarnings("unchecked")
	@Override
	public EList<String> getPolicyRefs() {
		return (EList<String>) eGet(eClass().getEStructuralFeature("policyRefs"));
	}

	@SuppressWarnings("unchecked")
	@Override
	public EList<String> getGovernedObjectTypes() {
		return (EList<String>) eGet(eClass().getEStructuralFeature("governedObjectTypes"));
	}

	@Override
	public com.tibco.bx.bpelExtension.extensions.InputBindings getInputBindings() {
		return (com.tibco.bx.bpelExtension.extensions.InputBindings) eGet(eClass().getEStructuralFeature("inputBindings"));
	}

	@Override
	public void setInputBindings(com.tibco.bx.bpelExtension.extensions.InputBindings value) {
		eSet(eClass().getEStructuralFeature("inputBindings"), value);
	}

	@Override
	public Correlations getCorrelations() {
		return (Correlations) eGet(eClass().getEStructuralFeature("correlations"));
	}
}
