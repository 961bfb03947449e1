// Stand-in for the process engine (not rebuilt): only what the project calls.
package com.tibco.bx.api;

import com.tibco.bx.api.monitor.BxProcessInfo;
import com.tibco.bx.plugin.ActivityFault;
import com.tibco.bx.plugin.ExtActivityContext;
import java.util.Map;
import javax.xml.namespace.QName;

/** The host's way of shaping the engine's faults, messages and process context. */
public interface BxCustomizations {

	interface MessageInfo {
	}

	interface ValidationMessageInfo {
	}

	enum ExceptionType {
		INPUT, OUTPUT
	}

	String getVersion();

	boolean isBW();

	boolean isFtgroupMode();

	ActivityFault customizeFault(QName faultQName, Exception exception, String sourceActivityName, Object xmlTypedContext);

	Object customizeProcessContext(BxProcessInfo processInfo, Object xmlTypedContext, boolean processContextV2);

	Map<String, Object> customizeFaultDetails(QName activityFaultName, Exception activityException, String catchAllActivityName,
			String faultDetailsVarName, Object xmlTypedContext, ExtActivityContext activityContext, String processStack, boolean faultDetailsV2);

	MessageInfo customizeProcessCancelMessage(BxProcessInfo processInfo);

	MessageInfo customizeProcessExitFault(Exception processFault, String activityName, BxProcessInfo processInfo, Object xmlTypedContext);
}
