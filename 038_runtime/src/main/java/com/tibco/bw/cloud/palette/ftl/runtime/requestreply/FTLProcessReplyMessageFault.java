/*
 * Fault raised by FTLRequestReplyActivity.postExecute when the listener or dispatcher reported a
 * Throwable instead of a reply; it carries that cause.
 */
package com.tibco.bw.cloud.palette.ftl.runtime.requestreply;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

public class FTLProcessReplyMessageFault extends ActivityFault {
	private final static long serialVersionUID = 620L;

	public <N> FTLProcessReplyMessageFault(ActivityContext<N> context, LocalizedMessage localizedMessage, Throwable cause) {
		super(context, localizedMessage, cause);
	}

	/**
	 * Returns this fault's element name under the same namespace the create-request fault uses.
	 */
	public QName getFaultElementQName() {
		return new QName("http://tns.tibco.com/bw/ftl/requestreply/fault", "FTLProcessReplyMessageFault");
	}

}
