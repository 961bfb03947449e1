/*
 * Event source fault that binds a localized message and its cause to the given event source
 * context by passing all three to the superclass.
 */
package com.tibco.bw.palette.sap.runtime.fault;

import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.EventSourceFault;
import com.tibco.neo.localized.LocalizedMessage;

public class JMSEventSourceFault extends EventSourceFault {

	public <N> JMSEventSourceFault(EventSourceContext<N> eventSourceContext,LocalizedMessage message, Throwable cause) {
		
		super(eventSourceContext,message, cause);
	}
	
	
}
