// Stand-in for the designer's event-source signature base: a process starter's signature, which
// has an output and faults but no input.
package com.tibco.bw.design.api;

public abstract class BWEventSourceSignature extends BWActivitySignature {

	/** Whether the process starter's messages are confirmed. */
	public boolean isConfirmable() {
		return false;
	}
}
