// Stand-in for the process engine's BPEL extension model (not rebuilt): the process variable that holds a context
// parameter's value for an activity.
package com.tibco.bx.bpelExtension.extensions;

import org.eclipse.emf.ecore.EObject;

public interface ActivityContextVariable extends EObject {

	AbstractContextParameter getParameter();

	void setParameter(AbstractContextParameter parameter);

	String getVariableName();

	void setVariableName(String name);
}
