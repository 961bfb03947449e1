/*
 * Wraps eFTL connection failures as an ActivityFault that can be built from either an activity
 * context or an event source context, using a numeric code with detail text, a localized message,
 * or a cause. Every constructor forwards straight to the superclass, and getFaultElementQName
 * gives the fault element name reported for it.
 */
package com.tibco.bw.palette.eftl.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

public class EFTLConnectionFault extends ActivityFault  {

	private static final long serialVersionUID = 4539275096993036159L;
	public <N> EFTLConnectionFault(ActivityContext<N> activityCtx, int messageCode, String detailedMessage) {
		// The int code is turned into its decimal string, so code 12 is passed on as "12".
		super(activityCtx, String.valueOf(messageCode),detailedMessage);
	}
	public <N> EFTLConnectionFault(EventSourceContext<N> eventSourceCtx, int messageCode, String detailedMessage) {
		super(eventSourceCtx, String.valueOf(messageCode),detailedMessage);
	}
	public <N> EFTLConnectionFault(ActivityContext<N> activityCtx, LocalizedMessage localizedMessage, Throwable throwable) {
		super(activityCtx, localizedMessage,throwable);
	}
	
	public <N> EFTLConnectionFault(EventSourceContext<N> eventSourceCtx, int messageCode, String string,
			Throwable throwable) {
		super(eventSourceCtx,String.valueOf(messageCode),string,throwable);
	}
	public <N> EFTLConnectionFault(ActivityContext<N> ac, LocalizedMessage localizedMessage) {
		super(ac,localizedMessage);
	}
	@Override
	public QName getFaultElementQName() {
		// A new QName is built on each call, and the same publisher fault namespace is used
		// whichever context created the fault.
		return new QName("http://tns.tibco.com/bw/eftl/publisher/fault",
				"EFTLConnectionFault");
	}

}
