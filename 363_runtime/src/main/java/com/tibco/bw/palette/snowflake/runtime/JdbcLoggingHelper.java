package com.tibco.bw.palette.snowflake.runtime;

import com.tibco.bw.runtime.ActivityLogger;

/**
 * The palette's logger, shared by every activity instance; each activity's init() sets it.
 */
public class JdbcLoggingHelper {

	public static ActivityLogger activityLogger;

	public static void setActivityLogger(ActivityLogger activityLogger) {
		JdbcLoggingHelper.activityLogger = activityLogger;
	}

}
