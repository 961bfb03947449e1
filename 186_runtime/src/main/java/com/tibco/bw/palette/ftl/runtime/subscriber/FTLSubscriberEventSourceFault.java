/*
 * EventSourceFault subclass that passes the event source context, localized message and cause to
 * its parent unchanged.
 */
package com.tibco.bw.palette.ftl.runtime.subscriber;

import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.EventSourceFault;
import com.tibco.neo.localized.LocalizedMessage;

public class FTLSubscriberEventSourceFault extends EventSourceFault {
	private static final long serialVersionUID = 620L;

	public <N> FTLSubscriberEventSourceFault(EventSourceContext<N> eventSourceContext,
			LocalizedMessage localizedMessage, Throwable cause) {
		super(eventSourceContext, localizedMessage, cause);
	}
}
