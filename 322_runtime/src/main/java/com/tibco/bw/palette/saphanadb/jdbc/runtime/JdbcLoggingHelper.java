/*
 * Holds a single static ActivityLogger that helper code in this package uses to write error logs.
 */
package com.tibco.bw.palette.saphanadb.jdbc.runtime;

import com.tibco.bw.runtime.ActivityLogger;

public class JdbcLoggingHelper {
	public static ActivityLogger activityLogger;

	/**
	 * Sets ActivityLogger instance
	 * 
	 * @param activityLogger
	 */
	public static void setActivityLogger(ActivityLogger activityLogger) {
		JdbcLoggingHelper.activityLogger = activityLogger;
	}

}
