package com.tibco.bw.palette.amqp.runtime.fault;

import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.EventSourceFault;

/**
 * The AMQP receiver's fault, handed to the engine as an event when receiving fails.
 */
public class AmqpEventSourceFault extends EventSourceFault {

	private static final long serialVersionUID = 1L;

	public <N> AmqpEventSourceFault(EventSourceContext<N> eventSourceContext, int code, String message,
			Throwable cause) {
		super(eventSourceContext, String.valueOf(code), message, cause);
	}
}
