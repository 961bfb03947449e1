// Stand-in for the process engine's BPEL extension model (not rebuilt): the context of a receiving or replying activity,
// the variables that hold the values of its interface's context parameters.
package com.tibco.bx.bpelExtension.extensions;

import org.eclipse.emf.common.util.EList;
import org.eclipse.wst.wsdl.ExtensibilityElement;

public interface ActivityContext extends ExtensibilityElement {

	EList<ActivityContextVariable> getContextVariables();
}
