/*
 * ActivityFault subclass that forwards the activity context, localized message and cause to its
 * parent and names its fault element FTLProcessReplyMessageFault in the requestreply fault
 * namespace.
 */
package com.tibco.bw.palette.ftl.runtime.requestreply;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

public class FTLProcessReplyMessageFault extends ActivityFault {
	private static final long serialVersionUID = 620L;

	public <N> FTLProcessReplyMessageFault(ActivityContext<N> activityContext, LocalizedMessage localizedMessage,
			Throwable cause) {
		super(activityContext, localizedMessage, cause);
	}

	public QName getFaultElementQName() {
		// Same namespace as the other request-reply faults; only the local part differs.
		return new QName("http://tns.tibco.com/bw/ftl/requestreply/fault", "FTLProcessReplyMessageFault");
	}
}
