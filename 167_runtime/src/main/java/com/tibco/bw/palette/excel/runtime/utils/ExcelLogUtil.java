package com.tibco.bw.palette.excel.runtime.utils;

import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.neo.localized.BundleMessage;

/** Logs a bundle message where there is a logger (a custom function has none) and its level is on. */
public class ExcelLogUtil {

	public static void attemptToDebugLog(ActivityLogger activityLogger, BundleMessage message, Object... args) {
		if (activityLogger != null && activityLogger.isDebugEnabled()) {
			activityLogger.debug(message, args);
		}
	}

	public static void attemptToErrorLog(ActivityLogger activityLogger, BundleMessage message, Object... args) {
		if (activityLogger != null && activityLogger.isErrorEnabled()) {
			activityLogger.error(message, args);
		}
	}
}
