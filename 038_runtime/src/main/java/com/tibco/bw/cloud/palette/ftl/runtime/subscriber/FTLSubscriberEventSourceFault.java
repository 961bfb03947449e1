package com.tibco.bw.cloud.palette.ftl.runtime.subscriber;

import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.EventSourceFault;
import com.tibco.neo.localized.LocalizedMessage;

/**
 * Raised through EventSourceContext.newEvent when queue dispatch or message conversion fails,
 * instead of being thrown out of a worker thread.
 */
public class FTLSubscriberEventSourceFault extends EventSourceFault {

	private static final long serialVersionUID = 620L;

	/**
	 * Event source fault used when the core API method EventSourceContext.newEvent(EventSourceFault) 
	 * is invoked. 
	 * @param eventSourceContext The user should not modify this.
	 * @param msg  Localized error message
	 * @param t  Throwable exception.
	 */
	public <N> FTLSubscriberEventSourceFault(
			EventSourceContext<N> eventSourceContext, LocalizedMessage msg,
			Throwable t) {
		super(eventSourceContext, msg, t);
	}

}
