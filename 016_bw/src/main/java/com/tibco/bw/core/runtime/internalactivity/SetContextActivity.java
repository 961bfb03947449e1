/*
 * Stores the input in the process context under the internal name derived from its configuration,
 * and passes the input on unchanged as output; a get-context activity with matching configuration
 * reads it back.
 */
package com.tibco.bw.core.runtime.internalactivity;

import com.tibco.bw.core.model.internalactivities.SetContext;
import com.tibco.bw.core.runtime.api.InternalSyncActivity;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.impl.ProcessContextImpl;

public class SetContextActivity<N> extends InternalSyncActivity<N> {

	@Property
	public SetContext activityConfig;

	public N execute(N activityInput, ProcessContext<N> processContext)
			throws ActivityFault {
		String internalContextVar = ContextActivityCommon.getInternalVariableName(activityConfig);
		ProcessContextImpl<N> processContextImpl = (ProcessContextImpl<N>)processContext;
		processContextImpl.setVariable(internalContextVar, activityInput);
		return activityInput;
	}

}
