package com.tibco.bw.cloud.palette.ftl.runtime.requestreply;

import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.neo.localized.LocalizedMessage;

/**
 * Lifecycle fault for the request-reply activity. It carries only a localized message and cause,
 * with no activity context.
 */
public class FTLRequestReplyActivityLifecycleFault extends ActivityLifecycleFault {
	private static final long serialVersionUID = 620L;

	/**
	 * Constructs a new Activity Lifecycle fault.
	 * @param msg  msg Localized error message
	 * @param t  t Throwable exception.
	 */
	public FTLRequestReplyActivityLifecycleFault(LocalizedMessage msg, Throwable t) {
		super(msg, t);
	}
	
}
