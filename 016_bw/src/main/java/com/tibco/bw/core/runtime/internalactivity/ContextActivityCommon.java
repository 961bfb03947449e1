/*
 * Derives the process-variable name under which the context activities store and read values, so a
 * set and a get with the same configuration meet on the same key.
 */
package com.tibco.bw.core.runtime.internalactivity;

import com.tibco.bw.core.model.internalactivities.ActivityContextDirection;
import com.tibco.bw.core.model.internalactivities.ContextBase;

class ContextActivityCommon {
	
	public static String getInternalVariableName(ContextBase activityConfig) {
		
		if ("__BW_6_Shared_Context_Service_".equals(activityConfig.getPartnerName())) {
			//Shared variables
			String sharedVarName = activityConfig.getPartnerName() + activityConfig.getOperationName();
			return sharedVarName;
		}else{
			
			// For example, with partner "P" and operation "op", OUTPUT gives "P-op-Output", FAULT
			// with fault "F" gives "P-op-Fault-F", and any other direction gives "P-op-Input".
			String activityContextDirection = "Input";
			if (activityConfig.getDirection() == ActivityContextDirection.OUTPUT) {
				activityContextDirection = "Output";
			} else if (activityConfig.getDirection() == ActivityContextDirection.FAULT) {
				 activityContextDirection = "Fault-" + activityConfig.getFaultName();
			}
			String internalContextVar = activityConfig.getPartnerName() + "-" + activityConfig.getOperationName() + "-" + activityContextDirection;
			return internalContextVar;
		}
	}
}
