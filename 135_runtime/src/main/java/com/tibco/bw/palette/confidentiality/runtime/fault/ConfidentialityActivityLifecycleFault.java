/*
 * An ActivityLifecycleFault subtype that only forwards a message to its parent constructor and
 * adds no state of its own.
 */
package com.tibco.bw.palette.confidentiality.runtime.fault;

import com.tibco.bw.runtime.ActivityLifecycleFault;

public class ConfidentialityActivityLifecycleFault extends ActivityLifecycleFault {

	private static final long serialVersionUID = 6098514979064369160L;
	
	public ConfidentialityActivityLifecycleFault(String message) {
		super(message);
	}
}
