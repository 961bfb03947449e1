// Stand-in for the process engine's BPEL extension model (not rebuilt): a reference's wire to the service of
// another process (fixed, or dynamic).
package com.tibco.bx.bpelExtension.extensions;

import org.eclipse.wst.wsdl.ExtensibilityElement;

public interface ReferenceWire extends ExtensibilityElement {

	String getProcessName();

	String getServiceName();

	boolean isDynamic();
}
