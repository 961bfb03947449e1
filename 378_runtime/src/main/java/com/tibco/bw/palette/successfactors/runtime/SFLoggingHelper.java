/*
 * Holds one static activity logger; OutputSchema traces through it, so it must be set before any
 * schema is read.
 */
package com.tibco.bw.palette.successfactors.runtime;

import com.tibco.bw.runtime.ActivityLogger;

public class SFLoggingHelper {
	public static ActivityLogger activityLogger;

	public static void setActivityLogger(ActivityLogger activityLogger) {
		SFLoggingHelper.activityLogger = activityLogger;
	}
}
