package com.tibco.bw.palette.dataconversion.runtime.activities;

import com.tibco.bw.palette.dataconversion.model.dataconversion.ParseCopybookData;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.SyncActivity;
import com.tibco.bw.runtime.annotation.Property;

/**
 * The Parse Data activity: reads records of data (the input's bytes, or a file) into XML of the copybook's element
 * that the activity's output type holds. Each run has a body of its own, which keeps the run's state.
 */
public class ParseCopybookDataActivity<N> extends SyncActivity<N> {

	@Property
	public ParseCopybookData activityConfig;

	@Override
	public N execute(N input, ProcessContext<N> processContext) throws ActivityFault {
		return new ParseActivityBody<N, Object>(activityContext, activityConfig).execute(input, processContext);
	}
}
