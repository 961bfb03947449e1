/*
 * Holds one static ActivityLogger; each BaseAsyncActivity init replaces it, so the latest one set
 * is used.
 */
package com.tibco.bw.palette.oerp.runtime;

import com.tibco.bw.runtime.ActivityLogger;

public  class OERPLoggingHelper 
{
	public static ActivityLogger activityLogger ;
	
	public static void setActivityLogger(ActivityLogger al)
	{
		activityLogger =al;
	}

}
