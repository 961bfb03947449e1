/*
 * Event source fault type whose two constructors pass the event source context and localized
 * message straight to EventSourceFault, one of them also passing an underlying cause.
 */
package com.tibco.bw.palette.dynamodb.runtime.fault;

import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.EventSourceFault;
import com.tibco.neo.localized.LocalizedMessage;

public class DynamoDBEventSourceFaultException extends EventSourceFault {

	private static final long serialVersionUID = 1L;

	/**
	 * This form keeps the original throwable as the cause, so it is available from the exception
	 * chain.
	 */
	public <N> DynamoDBEventSourceFaultException(EventSourceContext<N> eventSourceContext,
			LocalizedMessage localizedMessage, Throwable cause) {
		super(eventSourceContext, localizedMessage, cause);
	}

	public <N> DynamoDBEventSourceFaultException(EventSourceContext<N> eventSourceContext,
			LocalizedMessage localizedMessage) {
		super(eventSourceContext, localizedMessage);
	}
}
