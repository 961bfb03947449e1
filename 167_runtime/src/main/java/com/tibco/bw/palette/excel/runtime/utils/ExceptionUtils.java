package com.tibco.bw.palette.excel.runtime.utils;

import com.tibco.bw.palette.excel.runtime.fault.ExcelCustomFunctionException;
import com.tibco.bw.palette.excel.runtime.fault.ExcelPluginException;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.LocalizedMessage;

/** Raises the Excel palette's faults from a bundle message and its arguments. */
public class ExceptionUtils {

	/** Logs the message as an error, when there is a logger, and throws it as the activity's fault. */
	public static <N> void throwExcelPluginException(ActivityLogger activityLogger, ActivityContext<N> activityContext,
			BundleMessage message, Object... args) throws ExcelPluginException {
		ExcelLogUtil.attemptToErrorLog(activityLogger, message, args);
		throw new ExcelPluginException(activityContext, new LocalizedMessage(message, args));
	}

	/** Throws the message as a custom function's failure. */
	public static void throwExcelCustomFunctionException(BundleMessage message, Object... args)
			throws ExcelCustomFunctionException {
		throw new ExcelCustomFunctionException(new LocalizedMessage(message, args));
	}
}
