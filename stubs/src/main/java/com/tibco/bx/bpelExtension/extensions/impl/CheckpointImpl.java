// Stand-in for the process engine's BPEL extension model (not rebuilt): the configuration of a checkpoint, its features held as the package's class gives them.
package com.tibco.bx.bpelExtension.extensions.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

import com.tibco.bx.bpelExtension.extensions.Checkpoint;

public class CheckpointImpl extends DynamicEObjectImpl implements Checkpoint {

	public CheckpointImpl(EClass eClass) {
		super(eClass);
	}

	@Override
	public org.eclipse.bpel.model.Expression getActivityTimeoutExpression() {
		return (org.eclipse.bpel.model.Expression) eGet(eClass().getEStructuralFeature("activityTimeoutExpression"));
	}

	@Override
	public org.eclipse.bpel.model.Expression getDupKeyExpression() {
		return (org.eclipse.bpel.model.Expression) eGet(eClass().getEStructuralFeature("dupKeyExpression"));
	}
}
