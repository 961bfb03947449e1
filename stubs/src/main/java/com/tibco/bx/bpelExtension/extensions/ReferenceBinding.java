// Stand-in for the process engine's BPEL extension model (not rebuilt): the bindings configured inline on a
// process reference.
package com.tibco.bx.bpelExtension.extensions;

import org.eclipse.emf.common.util.EList;
import org.eclipse.wst.wsdl.ExtensibilityElement;

public interface ReferenceBinding extends ExtensibilityElement {

	EList<Object> getBinding();
}
