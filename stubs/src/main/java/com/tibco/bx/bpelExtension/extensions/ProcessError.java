// Stand-in for the process engine's BPEL extension model (not rebuilt): an error that a process's interface declares:
// its name and its element ({namespace}name).
package com.tibco.bx.bpelExtension.extensions;

import org.eclipse.emf.ecore.EObject;

public interface ProcessError extends EObject {

	default String getName() {
		return (String) eGet(eClass().getEStructuralFeature("name"));
	}

	default void setName(String name) {
		eSet(eClass().getEStructuralFeature("name"), name);
	}

	default String getError() {
		return (String) eGet(eClass().getEStructuralFeature("error"));
	}

	default void setError(String error) {
		eSet(eClass().getEStructuralFeature("error"), error);
	}
}
