/*
 * An event source fault raised from an EventSourceContext with either a numeric code and detail
 * text or a localized message, the latter optionally with a cause.
 */
package com.tibco.bw.palette.eftl.runtime.fault;

import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.EventSourceFault;
import com.tibco.neo.localized.LocalizedMessage;

public class EFTLSubscriberEventSourceFault extends EventSourceFault{

    private static final long serialVersionUID = -6684406484551926675L;

	public <N> EFTLSubscriberEventSourceFault(EventSourceContext<N> eventSourceCtx, int messageCode,
			String detailedMessage) {
		// The int code becomes its decimal string before it reaches EventSourceFault.
		super(eventSourceCtx, String.valueOf(messageCode),detailedMessage);
	}

	public <N> EFTLSubscriberEventSourceFault(EventSourceContext<N> eventSourceCtx,
			LocalizedMessage localizedMessage) {
		super(eventSourceCtx, localizedMessage);
	}

	public <N> EFTLSubscriberEventSourceFault(EventSourceContext<N> eventSourceCtx,
			LocalizedMessage localizedMessage, Throwable throwable) {
		super(eventSourceCtx, localizedMessage, throwable);
	    
	}

}
