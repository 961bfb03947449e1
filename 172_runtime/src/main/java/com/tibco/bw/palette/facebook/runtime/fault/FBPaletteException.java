/*
 * General Facebook palette fault built from an activity or event source context;
 * GraphApiCustomQuery throws it for connection, token and execution failures.
 */
package com.tibco.bw.palette.facebook.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.EventSourceContext;

import javax.xml.namespace.QName;

public class FBPaletteException  extends ActivityFault {

	public <N> FBPaletteException(ActivityContext<N> activityContext, String code, String message) {
		super(activityContext, code, message);
	}

	public <N> FBPaletteException(EventSourceContext<N> eventSourceContext, String code, String message) {
		super(eventSourceContext, code, message);
	}

	/* (non-Javadoc)
	 * @see com.tibco.bw.runtime.ActivityFault#getFaultElementQName()
	 */
	public QName getFaultElementQName() {
		final String FAULT_NS = "http://schemas.tibco.com/bw/plugins/facebookExceptions";
		// The local name is FBPluginException, not the class name, so fault handlers see that
		// element name.
		return new QName(FAULT_NS, "FBPluginException");
	}
}
