package com.tibco.bw.palette.hl7.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.LocalizedMessage;

/** The base of the HL7 activities' faults: an error code and the message of the HL7 bundle, with its parameters. */
@SuppressWarnings("serial")
public abstract class HL7ActivityBaseException extends ActivityFault {

	public <N> HL7ActivityBaseException(ActivityContext<N> activityContext, Integer code, BundleMessage bundleMessage, Object[] data) {
		super(activityContext, String.valueOf(code), new LocalizedMessage(bundleMessage, data).getLocalizedMessage());
	}

	public <N> HL7ActivityBaseException(ActivityContext<N> activityContext, int code, BundleMessage bundleMessage) {
		super(activityContext, String.valueOf(code), new LocalizedMessage(bundleMessage).getLocalizedMessage());
	}
}
