/*
 * Holds one static activity logger that other runtime classes read directly, and turns an
 * exception into an indented multi-line text with its header, message and stack frames.
 */
package com.tibco.bw.palette.adbplugin.runtime;

import com.tibco.bw.runtime.ActivityLogger;

public class ADBPluginLoggingHelper
{
	/**
	 * ADBMergerBinding calls methods on this field without a null check, so it must be set first.
	 */
	public static ActivityLogger activityLogger;
	
	public static void setActivityLogger(ActivityLogger activityLogger) {
        ADBPluginLoggingHelper.activityLogger = activityLogger;
    }
	
	
	 public static String exceptionToString(Exception e)
	 {
	  StringBuffer sb = new StringBuffer();
	  
	  
	  String originalExcep = e.toString();
	  
	  
	  // For "java.sql.SQLException: bad key" this splits into "java.sql.SQLException:" and "bad
	  // key"; with no colon, indexOf gives -1, so the header is empty and the whole text becomes
	  // the info part.
	  int firstSemiIndex = originalExcep.indexOf(':', 0);
	  
	  
	  String excepHeader = originalExcep.substring(0, firstSemiIndex + 1);
	  
	  
	  String excepInfo = originalExcep.substring(firstSemiIndex + 1, originalExcep.length()).trim();
	  
	  
	  
	  sb.append("\n\t\t").append(excepHeader).append("\n\t\t").append(excepInfo);
	  
	  StackTraceElement[] stackTrace = e.getStackTrace();
	  for (int i = 0; i < stackTrace.length; ++i)
	  {
	   sb.append("\n\t\t\tat " + stackTrace[i].toString());
	  }
	  sb.append("\n");
	  return sb.toString();
	 }
}
