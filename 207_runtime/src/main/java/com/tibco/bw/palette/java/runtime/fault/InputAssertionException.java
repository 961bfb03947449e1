package com.tibco.bw.palette.java.runtime.fault;

import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.neo.localized.LocalizedMessage;

/**
 * Fault raised when the activity input is not acceptable.
 * 
 */
public class InputAssertionException extends ActivityLifecycleFault{
	private static final long serialVersionUID = 1L;

	/**
	 * Raised from execute for a null input node, and it carries no cause.
	 */
	public InputAssertionException(LocalizedMessage locMsg) {
		super(locMsg);
	}
}
