/*
 * Synchronous internal activity whose output is simply its input, returned unchanged without
 * further processing.
 */
package com.tibco.bw.core.runtime.internalactivity;

import com.tibco.bw.core.runtime.api.InternalSyncActivity;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ProcessContext;

public class EndActivity<N> extends InternalSyncActivity<N>{
	public N execute(N activityInput, ProcessContext<N> processContext)
			throws ActivityFault {
		return activityInput;
	}
}
