/*
 * Activity fault with a caller-supplied code and message. One constructor takes an activity
 * context and one takes an event source context, and both forward straight to ActivityFault.
 */
package com.tibco.bw.palette.sap.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.EventSourceContext;

public class JMSMessageCreateFault extends ActivityFault
{
	public <N> JMSMessageCreateFault(ActivityContext<N> context,String code,String Message) {
		super(context,code, Message);
	}
	
	public <N> JMSMessageCreateFault(EventSourceContext<N> context,String code,String Message) {
		super(context,code, Message);
	}
}
