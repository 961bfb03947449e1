/*
 * Event source fault that passes context, code and message unchanged to EventSourceFault and adds
 * nothing else.
 */
package com.tibco.bw.palette.amazonredshift.runtime.fault;

import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.EventSourceFault;

public class AmazonRedshiftValidationFault extends EventSourceFault {

	/**
	 * @param eventSourceContext
	 * @param code
	 * @param message
	 */
	public <N> AmazonRedshiftValidationFault(EventSourceContext<N> eventSourceContext, String code,
			String message) {
		super(eventSourceContext, code, message);
	}
}
