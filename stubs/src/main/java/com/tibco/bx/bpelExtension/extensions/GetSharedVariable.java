// Stand-in for the process engine's BPEL extension model (not rebuilt): the configuration of a get shared variable: the
// variable, of the job (inline) or of the module.
package com.tibco.bx.bpelExtension.extensions;

import org.eclipse.emf.ecore.EObject;

public interface GetSharedVariable extends EObject {

	String getVariableName();

	boolean isInline();

	// The members that the shared variable migrators set.

	default void setVariableName(String name) {
		eSet(eClass().getEStructuralFeature("variableName"), name);
	}

	default void setInline(boolean inline) {
		eSet(eClass().getEStructuralFeature("inline"), inline);
	}
}
