package com.tibco.bw.palette.zendesk.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;

/**
 * This class extends the ActivityFault
 * 
 * 
 */
public class ZendeskFault extends ActivityFault {

	private static final long serialVersionUID = -5133132409191320500L;

	/**
	 * Constructor- takes ActivityContext & string
	 */
	public <N> ZendeskFault(ActivityContext<N> ctx, String msg) {
		super(ctx, msg);
	}

	/**
	 * Constructor - takes ActivityContext, error code & message; the error code is not passed on
	 */
	public <N> ZendeskFault(ActivityContext<N> ctx, String errorCode, String msg) {
		// Calls the same base constructor as the two-argument form, so a fault built here is the
		// same as one built with msg alone.
		super(ctx, msg);
	}
}
