/*
 * Synchronous activity whose execute ignores its input and context and always returns null,
 * producing no output.
 */
package com.tibco.bw.core.runtime.internalactivity;

import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.SyncActivity;

public class ErrorReportImpl<N> extends SyncActivity<N> {

	@Override
	public N execute(N activityInput, ProcessContext<N> processContext) throws ActivityFault {
		return null;
	}

}
