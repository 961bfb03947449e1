package com.tibco.bw.palette.edi.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.BundleMessage;

/**
 * Base of the EDI activities' faults: a fault code and the text of a palette message, filled with
 * its arguments. Subclasses name their fault element and build its content.
 */
public abstract class EDIActivityBaseException extends ActivityFault {
	private static final long serialVersionUID = 1L;

	public <N> EDIActivityBaseException(ActivityContext<N> activityContext, Integer code, BundleMessage message) {
		this(activityContext, code, message, new Object[] {});
	}

	public <N> EDIActivityBaseException(ActivityContext<N> activityContext, Integer code, BundleMessage message, Object[] args) {
		super(activityContext, code.toString(), ActivityFault.createLocalizedMessage(message, args).toString());
	}
}
