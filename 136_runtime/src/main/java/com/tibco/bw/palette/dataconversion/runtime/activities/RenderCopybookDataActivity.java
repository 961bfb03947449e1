package com.tibco.bw.palette.dataconversion.runtime.activities;

import com.tibco.bw.palette.dataconversion.model.dataconversion.RenderCopybookData;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.SyncActivity;
import com.tibco.bw.runtime.annotation.Property;

/**
 * The Render Data activity: writes the records of the copybook's element that the activity's input type holds as
 * data (base64 bytes or a string). Each run has a body of its own, which keeps the run's state.
 */
public class RenderCopybookDataActivity<N> extends SyncActivity<N> {

	@Property
	public RenderCopybookData activityConfig;

	@Override
	public N execute(N input, ProcessContext<N> processContext) throws ActivityFault {
		return new RenderActivityBody<N, Object>(activityContext, activityConfig).execute(input, processContext);
	}
}
