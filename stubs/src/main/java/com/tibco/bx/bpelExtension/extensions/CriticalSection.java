// Stand-in for the process engine's BPEL extension model (not rebuilt): a critical section group's lock: its
// variable, of the job (inline) or of the module, and whether the lock is shared.
package com.tibco.bx.bpelExtension.extensions;

import org.eclipse.wst.wsdl.ExtensibilityElement;

public interface CriticalSection extends ExtensibilityElement {

	String getVariableName();

	boolean isInline();

	boolean isSharedLock();
}
