/*
 * Fault raised as an event by the timer job when building output or starting a process fails;
 * passes context, message and cause to the base fault.
 */
package com.tibco.bw.palette.generalactivities.runtime;

import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.EventSourceFault;
import com.tibco.neo.localized.LocalizedMessage;

public class TimerEventSourceFault extends EventSourceFault {

	public <N> TimerEventSourceFault(EventSourceContext<N> eventSourceContext, LocalizedMessage localizedMessage, Throwable cause) {
		super(eventSourceContext, localizedMessage, cause);
	}

}
