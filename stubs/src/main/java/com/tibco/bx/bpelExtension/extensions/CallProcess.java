// Stand-in for the process engine's BPEL extension model (not rebuilt): the configuration of a call process.
package com.tibco.bx.bpelExtension.extensions;

import org.eclipse.emf.ecore.EObject;

public interface CallProcess extends EObject {

	default String getSubProcessName() {
		return (String) eGet(eClass().getEStructuralFeature("subProcessName"));
	}

	/** The run-time expression that names the called process when it is chosen at run time. */
	default void setDynamicNameExpression(org.eclipse.bpel.model.Expression expression) {
		eSet(eClass().getEStructuralFeature("dynamicNameExpression"), expression);
	}

	default void setDynamicNameDesignExpression(DesignExpression expression) {
		eSet(eClass().getEStructuralFeature("dynamicNameDesignExpression"), expression);
	}

	default void setSubProcessName(String name) {
		eSet(eClass().getEStructuralFeature("subProcessName"), name);
	}

	/** The shared module that holds the called process; null for one of the same module. */
	default String getModuleRef() {
		return (String) eGet(eClass().getEStructuralFeature("moduleRef"));
	}

	default void setModuleRef(String module) {
		eSet(eClass().getEStructuralFeature("moduleRef"), module);
	}

	/** Whether the call starts the process on its own (not waiting for it). */
	default void setSpawn(boolean spawn) {
		eSet(eClass().getEStructuralFeature("spawn"), spawn);
	}
}
