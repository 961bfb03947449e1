package com.tibco.bw.palette.vcard.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.LocalizedMessage;

/** The base of the vCard activities' faults: a message of the vCard bundle, or an error code and its message. */
@SuppressWarnings("serial")
public abstract class VCardActivityBaseException extends ActivityFault {

	public <N> VCardActivityBaseException(ActivityContext<N> activityContext, Integer errorCode, BundleMessage messageID) {
		super(activityContext, String.valueOf(errorCode), new LocalizedMessage(messageID).getLocalizedMessage());
	}

	public <N> VCardActivityBaseException(ActivityContext<N> activityContext, LocalizedMessage message, Throwable cause) {
		super(activityContext, message, cause);
	}

	public <N> VCardActivityBaseException(ActivityContext<N> activityContext, LocalizedMessage message) {
		super(activityContext, message);
	}
}
