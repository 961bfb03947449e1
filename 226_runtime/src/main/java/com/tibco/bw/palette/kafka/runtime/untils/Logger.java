/*
 * Static helpers that write to an ActivityLogger only when it is non-null and the matching level
 * is enabled. Debug and info messages use fixed bundle messages with the caller's arguments, while
 * error messages use the message the caller passes in.
 */
package com.tibco.bw.palette.kafka.runtime.untils;

import com.tibco.bw.palette.kafka.runtime.RuntimeMessageBundle;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.neo.localized.BundleMessage;

public class Logger {
	public static void onError(BundleMessage errorMessage,Object[] args,ActivityLogger logger)
	{
		if(logger!=null&&logger.isErrorEnabled())
		{
			logger.error(errorMessage,args);
		}
	}
	public static void onDebug(Object[] args,ActivityLogger logger)
	{
		if(logger!=null&&logger.isDebugEnabled())
		{
			logger.debug(RuntimeMessageBundle.DEBUG_INFORMATION,args);
		}
	}
	public static void onInfo(Object[] args,ActivityLogger logger)
	{
		if(logger!=null&&logger.isInfoEnabled())
		{
			logger.info(RuntimeMessageBundle.INFO_INFORMATION,args);
		}
	}
}
