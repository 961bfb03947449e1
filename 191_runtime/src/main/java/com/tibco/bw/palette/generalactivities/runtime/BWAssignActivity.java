/*
 * Synchronous activity that returns its input node unchanged as its output, and logs that input in
 * serialized form when debug logging is enabled. The logger is set in init, so init must run
 * before execute reads it.
 */
package com.tibco.bw.palette.generalactivities.runtime;

import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.SyncActivity;
import com.tibco.bw.runtime.util.XMLUtils;

public class BWAssignActivity<N> extends SyncActivity<N> {

	protected ActivityLogger logger;

	@Override
	public void init() throws ActivityLifecycleFault {
		logger = activityContext.getActivityLogger(getClass());
	}

	@Override
	public N execute(N input, ProcessContext<N> context) throws ActivityFault {
		try {
			// Serializing the node is costly, so it only happens when debug output will actually
			// be written.
			if (logger.isDebugEnabled()) {
				logger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, new Object[] { "Start eval() of BWAssign Activity" });
				logger.debug(RuntimeMessageBundle.DEBUG_FORMAT1,
						new Object[] { "Input received:" + XMLUtils.serializeNode(input, context.getXMLProcessingContext()) });
				logger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, new Object[] { "Exit eval() of BWAssign Activity" });
			}
			return input;
		} catch (Exception e) {
			// Any exception, such as one from serializing the input for the log, is rethrown as an
			// ActivityFault bound to this activity's context.
			throw new ActivityFault(activityContext, e);
		}
	}

	public boolean isActivityInputValidationRequired() {
		return false;
	}

}
