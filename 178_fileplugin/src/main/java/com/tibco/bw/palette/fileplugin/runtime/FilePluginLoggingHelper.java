/*
 * Holds one activity logger for the whole process in a public static field, which the setter
 * replaces.
 */
package com.tibco.bw.palette.fileplugin.runtime;

import com.tibco.bw.runtime.ActivityLogger;

public class FilePluginLoggingHelper {
	public static ActivityLogger activityLogger;

	public static void setActivityLogger(ActivityLogger activityLogger) {
		FilePluginLoggingHelper.activityLogger = activityLogger;
	}
}
