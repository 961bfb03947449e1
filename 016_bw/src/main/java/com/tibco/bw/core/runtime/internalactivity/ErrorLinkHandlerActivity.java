/*
 * Internal activity that passes its input through unchanged as its output, with an empty init and
 * output validation turned off.
 */
package com.tibco.bw.core.runtime.internalactivity;

import com.tibco.bw.core.runtime.api.InternalSyncActivity;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.ProcessContext;

public class ErrorLinkHandlerActivity<N> extends InternalSyncActivity<N>{

	/**
	 * Nothing to set up, since this activity has no configuration to read.
	 */
	@Override
	public void init() throws ActivityLifecycleFault {
		
	}

	@Override
	public boolean isActivityOutputValidationRequired() {
		return false;
	}

	@Override
	public N execute(N activityInput, ProcessContext<N> processContext)
			throws ActivityFault {
		//Do nothing here; the input is passed through unchanged
		return activityInput;
	}

}
