/*
 * Event source fault carrying a localized message and, optionally, a cause; the change stream
 * reader raises it through the event source context's newEvent when SSL credential setup fails or
 * the host is unknown.
 */
package com.tibco.bw.palette.mongodb.runtime.fault;

import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.EventSourceFault;
import com.tibco.neo.localized.LocalizedMessage;

public class MongoDBEventSourceFaultException extends EventSourceFault {

	private static final long serialVersionUID = 1L;

	public <N> MongoDBEventSourceFaultException(
			EventSourceContext<N> eventSourceContext,
			LocalizedMessage localizedMessage, Throwable cause) {
		super(eventSourceContext, localizedMessage, cause);
	}

	public <N> MongoDBEventSourceFaultException(
			EventSourceContext<N> eventSourceContext,
			LocalizedMessage localizedMessage) {
		super(eventSourceContext, localizedMessage);
	}

}
