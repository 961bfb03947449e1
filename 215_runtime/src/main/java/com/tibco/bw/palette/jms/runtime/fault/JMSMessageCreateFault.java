/*
 * Activity fault that carries a string fault code and text; it can be built from an activity
 * context or an event-source context.
 */
package com.tibco.bw.palette.jms.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.EventSourceContext;

public class JMSMessageCreateFault extends ActivityFault {

	
	public <N> JMSMessageCreateFault(ActivityContext<N> aCtx, String faultCode, String faultString) {
		super(aCtx, faultCode, faultString);
	}
	public <N> JMSMessageCreateFault(EventSourceContext<N> aCtx, String faultCode, String faultString) {
		super(aCtx,faultCode, faultString);
	}

}
