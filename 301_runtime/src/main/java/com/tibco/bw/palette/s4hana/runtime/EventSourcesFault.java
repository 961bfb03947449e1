/*
 * Fault type for event sources, built from an event source context and a localized message passed
 * straight to EventSourceFault.
 */
package com.tibco.bw.palette.s4hana.runtime;

import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.EventSourceFault;
import com.tibco.neo.localized.LocalizedMessage;

public class EventSourcesFault extends EventSourceFault {

	public EventSourcesFault(EventSourceContext eventSourceContext, LocalizedMessage localizedMessage) {
		super(eventSourceContext, localizedMessage);
	}

}
