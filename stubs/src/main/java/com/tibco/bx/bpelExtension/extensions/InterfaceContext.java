// Stand-in for the process engine's BPEL extension model (not rebuilt): the context parameters of a partner link's
// interface (headers and properties that its operations carry).
package com.tibco.bx.bpelExtension.extensions;

import org.eclipse.emf.common.util.EList;
import org.eclipse.wst.wsdl.ExtensibilityElement;

public interface InterfaceContext extends ExtensibilityElement {

	EList<AbstractContextParameter> getParameters();
}
