// Stand-in for the process engine's BPEL extension model (not rebuilt): a process that another process (a template,
// such as the module's activator) calls, by its name.
package com.tibco.bx.bpelExtension.extensions;

import org.eclipse.emf.ecore.EObject;

public interface ProcessTemplateConfiguration extends EObject {

	/** The configuration's name: that of the process it calls. */
	default String getName() {
		return getProcessName();
	}

	default String getProcessName() {
		return (String) eGet(eClass().getEStructuralFeature("processName"));
	}

	default void setProcessName(String name) {
		eSet(eClass().getEStructuralFeature("processName"), name);
	}
}
