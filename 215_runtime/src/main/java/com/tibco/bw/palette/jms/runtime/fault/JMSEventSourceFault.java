/*
 * Event-source fault that passes its event source context, localized message and cause unchanged
 * to the base fault.
 */
package com.tibco.bw.palette.jms.runtime.fault;

import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.EventSourceFault;
import com.tibco.neo.localized.LocalizedMessage;

public class JMSEventSourceFault extends EventSourceFault {

	public <N> JMSEventSourceFault(EventSourceContext<N> eCtx,LocalizedMessage localizedMessage,  Throwable e) {
		super(eCtx,localizedMessage, e);
	}

}
