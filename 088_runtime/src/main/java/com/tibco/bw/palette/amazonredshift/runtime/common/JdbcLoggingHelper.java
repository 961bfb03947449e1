package com.tibco.bw.palette.amazonredshift.runtime.common;

import com.tibco.bw.runtime.ActivityLogger;

public class JdbcLoggingHelper {

	/** The activity logger for logging activity messages and errors. */
	public static ActivityLogger activityLogger;

	/**
	 * Sets the activity logger.
	 *
	 * @param activityLogger
	 *            the new activity logger
	 */
	public static void setActivityLogger(ActivityLogger activityLogger) {
		// One logger is shared by every caller. It must be set before any error path logs.
		JdbcLoggingHelper.activityLogger = activityLogger;
	}

}
