/*
 * Reads the value that a set-context activity with matching configuration stored under the derived
 * internal variable name, and returns it as output. A missing value raises an ActivityFault
 * instead of returning null.
 */
package com.tibco.bw.core.runtime.internalactivity;

import com.tibco.bw.core.model.internalactivities.GetContext;
import com.tibco.bw.core.runtime.api.InternalSyncActivity;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.impl.ProcessContextImpl;

public class GetContextActivity<N> extends InternalSyncActivity<N> {

	@Property
	public GetContext activityConfig;

	public N execute(N activityInput, ProcessContext<N> processContext)
			throws ActivityFault {
		String internalContextVar = ContextActivityCommon.getInternalVariableName(activityConfig);
		ProcessContextImpl<N> processContextImpl = (ProcessContextImpl<N>)processContext;
		N internalContextValue = (N) processContextImpl.getVariable(internalContextVar);
		if (internalContextValue == null){
			String prefix = "__BW_6_Shared_Context_Service_"; 
			// Shared variable names are the prefix plus the operation name, so stripping the
			// prefix leaves only the operation name in the fault message.
			if (internalContextVar.startsWith(prefix)){
				internalContextVar = internalContextVar.substring(prefix.length());
			}
			throw new ActivityFault(this.activityContext, "Value for context variable '" + internalContextVar + "' is null");
		}
		return internalContextValue;
	}
}
