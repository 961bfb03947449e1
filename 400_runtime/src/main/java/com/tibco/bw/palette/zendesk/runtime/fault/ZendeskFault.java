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
	 * Constructor - takes ActivityContext, error code & message
	 */
	public <N> ZendeskFault(ActivityContext<N> ctx, String errorCode, String msg) {
		// Passes the error code on to the base constructor together with the message.
		super(ctx, errorCode, msg);
	}
}
