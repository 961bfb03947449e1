/*
 * Fault raised by FTLRequestReplyActivity.execute when building the request message fails; it
 * carries the localized message and the underlying cause.
 */
package com.tibco.bw.cloud.palette.ftl.runtime.requestreply;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

public class FTLCreateRequestMessageFault extends ActivityFault {
	private final static long serialVersionUID = 620L;
	
	public <N> FTLCreateRequestMessageFault(ActivityContext<N> context, LocalizedMessage localizedMessage,
			Throwable cause) {
		super(context, localizedMessage, cause);
	}
	
	/**
	 * Builds a new QName on each call, naming this fault's element in the request-reply fault
	 * namespace.
	 */
	public QName getFaultElementQName() {
		return new QName("http://tns.tibco.com/bw/ftl/requestreply/fault", "FTLCreateRequestMessageFault");
	}
}
