// Stand-in for the process engine's BPEL extension model (not rebuilt): a critical section group's lock: its
// variable, of the job (inline) or of the module, and whether the lock is shared.
package com.tibco.bx.bpelExtension.extensions;

import org.eclipse.wst.wsdl.ExtensibilityElement;

public interface CriticalSection extends ExtensibilityElement {

	String getVariableName();

	boolean isInline();

	boolean isSharedLock();

	/** Names the variable that holds the lock: a module shared variable, or the section's own when none is named. */
	void setVariableName(String name);

	void setSharedLock(boolean shared);
}
