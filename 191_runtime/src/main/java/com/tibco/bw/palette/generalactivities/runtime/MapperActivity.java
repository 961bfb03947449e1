/*
 * Synchronous activity that hands its input node back unchanged as its output, logging the
 * serialized input when debug is enabled. The logger comes from init, so init must run before
 * execute.
 */
package com.tibco.bw.palette.generalactivities.runtime;

import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.SyncActivity;
import com.tibco.bw.runtime.util.XMLUtils;

public class MapperActivity<N> extends SyncActivity<N> {

	protected ActivityLogger logger;

	@Override
	public void init() throws ActivityLifecycleFault {
		logger = activityContext.getActivityLogger(getClass());
	}

	@Override
	public N execute(N input, ProcessContext<N> context) {
		// Unlike the assign activity, nothing is caught here, so an unchecked failure while
		// serializing for the debug log propagates straight out of execute.
		if (logger.isDebugEnabled()) {
			logger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, new Object[] { "Start eval() of Mapper Activity" });
			logger.debug(RuntimeMessageBundle.DEBUG_FORMAT1,
					new Object[] { "Input received:" + XMLUtils.serializeNode(input, context.getXMLProcessingContext()) });
			logger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, new Object[] { "Exit eval() of Mapper Activity" });
		}
		return input;
	}

	public boolean isActivityInputValidationRequired() {
		return false;
	}
}
