package com.tibco.bw.palette.pijdbc.runtime;

import com.tibco.bw.runtime.ActivityLogger;

/**
 * Holds the logger of the Assets Hierarchy activity, which its data handlers log through.
 */
public class PiPluginLoggingHelper {

	public static ActivityLogger activityLogger;

	public static void setLogger(ActivityLogger logger) {
		activityLogger = logger;
	}
}
