package com.tibco.bw.palette.salesforce.streaming.runtime.exception;

import com.tibco.bw.runtime.ActivityLifecycleFault;

/**
 * A fault of the streaming event source's life cycle: its sign-in, its replay store, or its
 * subscription, started, stopped or ended.
 */
public class SalesforceStreamingLifecycleFault extends ActivityLifecycleFault {

	private static final long serialVersionUID = 1L;

	public SalesforceStreamingLifecycleFault(String message) {
		super(message);
	}

	public SalesforceStreamingLifecycleFault(String message, Throwable cause) {
		super(message, cause);
	}
}
