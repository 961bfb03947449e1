/*
 * Event source fault for the RV palette that forwards the event source context, the localized
 * message and the cause unchanged to EventSourceFault.
 */
package com.tibco.bw.palette.rv.runtime.fault;

import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.EventSourceFault;
import com.tibco.neo.localized.LocalizedMessage;

public class RVEventSourceFault extends EventSourceFault {

	private static final long serialVersionUID = 539169896252783540L;
	
	public <N> RVEventSourceFault(EventSourceContext<N> eventSourceContext, LocalizedMessage message, Throwable cause) {
		super(eventSourceContext, message, cause);
	}

}
