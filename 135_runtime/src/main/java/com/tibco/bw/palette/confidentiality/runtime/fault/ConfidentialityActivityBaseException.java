package com.tibco.bw.palette.confidentiality.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.BundleMessage;

/**
 * Base of the confidentiality activities' faults: a fault code and the text of a palette message.
 * Subclasses name their fault element.
 */
public abstract class ConfidentialityActivityBaseException extends ActivityFault {
	private static final long serialVersionUID = 1L;

	public <N> ConfidentialityActivityBaseException(ActivityContext<N> activityContext, Integer code, BundleMessage bundleMessage) {
		super(activityContext, code.toString(), ActivityFault.createLocalizedMessage(bundleMessage, new Object[] {}).toString());
	}
}
