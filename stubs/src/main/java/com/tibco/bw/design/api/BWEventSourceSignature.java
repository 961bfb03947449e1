// Stand-in for the designer's event-source signature base: a process starter's signature, which
// has an output and faults but no input.
package com.tibco.bw.design.api;

import com.tibco.bw.model.activityconfig.Configuration;

public abstract class BWEventSourceSignature extends BWActivitySignature {

	/** Whether the starter's jobs may join a conversation: none here. */
	public boolean canJoinConversation(Configuration config) {
		return false;
	}

	/** Whether the starter's jobs may begin a conversation: none here. */
	public boolean canInitiateConverations(Configuration config) {
		return false;
	}

	/** Whether the process starter's messages are confirmed. */
	public boolean isConfirmable() {
		return false;
	}

	/** Whether the process starter's messages, as configured, are confirmed. */
	public boolean isConfirmable(Configuration config) {
		return isConfirmable();
	}
}
