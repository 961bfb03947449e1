/*
 * Fault type for the plugin's event sources, carrying a localized message and, in one constructor,
 * the underlying cause. Both constructors pass their arguments straight to EventSourceFault and
 * add no state.
 */
package com.tibco.bw.palette.twitter.runtime.fault;

import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.EventSourceFault;
import com.tibco.neo.localized.LocalizedMessage;

public class TwitterEventSourceFault extends EventSourceFault {

	private static final long serialVersionUID = 1L;

	public <N> TwitterEventSourceFault(EventSourceContext<N> eventSourceContext,LocalizedMessage localizedMessage, Throwable cause) {
		super(eventSourceContext,localizedMessage,cause);
	}

	public <N> TwitterEventSourceFault(EventSourceContext<N> eventSourceContext,LocalizedMessage localizedMessage) {
		super(eventSourceContext,localizedMessage);
	}
}
