/*
 * Base fault for the palette's activities, passing an activity context and a localized message to
 * ActivityFault, optionally with a causing exception.
 */
package com.tibco.bw.palette.bwlx.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.LocalizedMessage;

public class BWLXExceptions extends  ActivityFault {

	private static final long serialVersionUID = 7562736381444160740L;

	/**
	 * Keeps the cause, so the fault carries the original exception's chain.
	 */
	public <N> BWLXExceptions(ActivityContext<N> activityContext, LocalizedMessage localizedMessage, Throwable cause) {
		super(activityContext, localizedMessage, cause);
	}

	public <N> BWLXExceptions(ActivityContext<N> activityContext, LocalizedMessage localizedMessage, String msg) {
		super(activityContext, localizedMessage);
		
	}

	public <N> BWLXExceptions(ActivityContext<N> activityContext,
			LocalizedMessage locMsg) {
		super(activityContext, locMsg);
		
	}

}
