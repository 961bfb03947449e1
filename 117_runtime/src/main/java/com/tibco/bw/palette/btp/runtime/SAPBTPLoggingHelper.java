/*
 * Holds one static activity logger, which each BaseAsyncActivity init overwrites with its own
 * logger.
 */
package com.tibco.bw.palette.btp.runtime;

import com.tibco.bw.runtime.ActivityLogger;

public class SAPBTPLoggingHelper {
	public static ActivityLogger activityLogger;

	public static void setActivityLogger(ActivityLogger activityLogger) {
		SAPBTPLoggingHelper.activityLogger = activityLogger;
	}
}
