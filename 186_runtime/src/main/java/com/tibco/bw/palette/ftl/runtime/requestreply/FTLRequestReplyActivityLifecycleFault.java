/*
 * ActivityLifecycleFault subclass that only forwards a localized message and cause; unlike the
 * activity faults here, it takes no activity context.
 */
package com.tibco.bw.palette.ftl.runtime.requestreply;

import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.neo.localized.LocalizedMessage;

public class FTLRequestReplyActivityLifecycleFault extends ActivityLifecycleFault {
	private static final long serialVersionUID = 620L;

	public FTLRequestReplyActivityLifecycleFault(LocalizedMessage localizedMessage, Throwable cause) {
		super(localizedMessage, cause);
	}
}
