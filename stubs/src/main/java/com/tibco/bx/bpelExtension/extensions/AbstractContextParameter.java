// Stand-in for the process engine's BPEL extension model (not rebuilt): a context parameter of an interface, for
// the operations (and faults) that it names, in one direction.
package com.tibco.bx.bpelExtension.extensions;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface AbstractContextParameter extends EObject {

	ContextDirection getDirection();

	/** The operations that the parameter is for; empty for all of them. */
	EList<String> getOperationNames();

	/** The faults that a fault parameter is for; empty for all of them. */
	EList<String> getFaultNames();
}
