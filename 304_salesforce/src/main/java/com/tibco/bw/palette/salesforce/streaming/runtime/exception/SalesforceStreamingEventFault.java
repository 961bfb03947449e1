package com.tibco.bw.palette.salesforce.streaming.runtime.exception;

import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.EventSourceFault;

/**
 * A fault that the streaming event source raises in place of an event: its error code and message.
 */
public class SalesforceStreamingEventFault extends EventSourceFault {

	private static final long serialVersionUID = 1L;

	public <N> SalesforceStreamingEventFault(EventSourceContext<N> context, String errorCode, String message) {
		super(context, errorCode, message);
	}
}
