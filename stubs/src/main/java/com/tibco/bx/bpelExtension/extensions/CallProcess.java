// Stand-in for the process engine's BPEL extension model (not rebuilt): the configuration of a call process.
package com.tibco.bx.bpelExtension.extensions;

import org.eclipse.emf.ecore.EObject;

public interface CallProcess extends EObject {

	String getSubProcessName();

	/** The run-time expression that names the called process when it is chosen at run time. */
	void setDynamicNameExpression(org.eclipse.bpel.model.Expression expression);

	void setDynamicNameDesignExpression(DesignExpression expression);
}
