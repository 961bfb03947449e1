package com.tibco.bw.palette.saphanadb.odata.runtime;

import com.tibco.bw.runtime.ActivityLogger;

/**
  * This class serves the purpose of a activity logger
 *
 */

public class ODataLoggingHelper
{

	/** The activity logger */
	public static ActivityLogger activityLogger;

	/**
	 * Set the activity logger
	 * 
	 * @param logger
	 *            Instance of logger
	 */
	public static void setActivityLogger(final ActivityLogger logger)
	{
		// One static logger for every activity loaded by this class loader. The most recent init
		// wins.
		activityLogger = logger;
	}
}
