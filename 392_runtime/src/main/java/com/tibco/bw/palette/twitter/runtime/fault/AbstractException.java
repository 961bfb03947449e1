/*
 * Base Twitter activity fault that keeps its message code and text in its own fields as well as
 * passing them to ActivityFault. It can be built from an activity context or an event-source
 * context, and subclasses add only their fault element name.
 */
package com.tibco.bw.palette.twitter.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.EventSourceContext;

import org.genxdm.ProcessingContext;

public class AbstractException extends ActivityFault {
	private static final long serialVersionUID = 5409651878940199127L;

	protected String msg;
	protected String msgCode;

	public <N> AbstractException(ActivityContext<N> activityContext,
			String msgCode, String msg) {
		super(activityContext, msgCode, msg);
		this.msg = msg;
		this.msgCode = msgCode;
	}

	public <N> AbstractException(EventSourceContext<N> eventSourceContext, String msgCode, String msg){
		super(eventSourceContext, msgCode, msg);
		this.msg = msg;
		this.msgCode = msgCode;
	}

	/**
	 * Builds the fault data element with the inherited createFaultMessageElement and attaches it
	 * with setData. Nothing else in this class sets the data.
	 */
	public <N> void buildFault(ProcessingContext<N> xmlProcessingContext) {
		N faultData = createFaultMessageElement(xmlProcessingContext);		
		setData(faultData);		
	}	
}
