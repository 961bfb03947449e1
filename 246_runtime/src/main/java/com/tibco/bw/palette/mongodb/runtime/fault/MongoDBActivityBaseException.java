package com.tibco.bw.palette.mongodb.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.BundleMessage;

/**
 * Base of the MongoDB activities' faults: the fault code is the msgCode of the fault element, the
 * message (a bundle message's text, or a plain string) its msg.
 */
public abstract class MongoDBActivityBaseException extends ActivityFault {

	private static final long serialVersionUID = 1L;

	public <N> MongoDBActivityBaseException(ActivityContext<N> activityContext, Integer faultCode, String msgOverride) {
		super(activityContext, String.valueOf(faultCode), msgOverride);
	}

	public <N> MongoDBActivityBaseException(ActivityContext<N> activityContext, Integer faultCode, BundleMessage msgOverride) {
		this(activityContext, faultCode, msgOverride.format());
	}
}
