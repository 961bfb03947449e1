/*
 * Holds one static ActivityLogger; each BaseAsyncActivity.init overwrites it, so the logger set
 * last is the one in use.
 */
package com.tibco.bw.palette.ariba.runtime;

import com.tibco.bw.runtime.ActivityLogger;

public class AribaLoggingHelper {
	public static ActivityLogger activityLogger;

	public static void setActivityLogger(ActivityLogger activityLogger) {
		AribaLoggingHelper.activityLogger = activityLogger;
	}
}
