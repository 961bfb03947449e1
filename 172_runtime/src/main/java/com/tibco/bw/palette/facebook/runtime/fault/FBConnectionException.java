/*
 * Activity fault for Facebook connection failures that can be built from an activity or an event
 * source context, and reports itself under the FBConnectionException element of the Facebook
 * exceptions namespace.
 */
package com.tibco.bw.palette.facebook.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.EventSourceContext;

import javax.xml.namespace.QName;

public class FBConnectionException  extends ActivityFault {

	public <N> FBConnectionException(ActivityContext<N> activityContext,
			String code, String message) {
		super(activityContext, code, message);
	}

	public <N> FBConnectionException(EventSourceContext<N> eventSourceContext,
			String code, String message) {
		super(eventSourceContext, code, message);
	}

	/**
	 * Builds a new QName on each call from the fixed namespace and the local name
	 * FBConnectionException.
	 */
	public QName getFaultElementQName() {
		final String FAULT_NS = "http://schemas.tibco.com/bw/plugins/facebookExceptions";
		return new QName(FAULT_NS, "FBConnectionException");
	}
	
}
