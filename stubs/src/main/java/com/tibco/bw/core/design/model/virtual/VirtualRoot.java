// Stand-in for the designer's virtual process model (the designer is not here): the root object of a process diagram's resource.
package com.tibco.bw.core.design.model.virtual;

import org.eclipse.emf.ecore.EObject;

public interface VirtualRoot extends EObject {

	/** The process that the diagram shows. */
	org.eclipse.bpel.model.Process getProcess();

	void setProcess(org.eclipse.bpel.model.Process process);
}
