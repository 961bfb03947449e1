/*
 * Wraps an ActivityLogger that may be null, so callers can log bundle messages without their own
 * null checks; with a null logger every method does nothing. getLogUtil builds a new wrapper on
 * each call, and each wrapper reads the logger's debug flag once when built.
 */
package com.tibco.bw.palette.pi.util;

import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.neo.localized.BundleMessage;

public class RuntimeLogUtil{
	private  ActivityLogger activityLogger = null;
	/**
	 * Snapshot taken in the constructor; a wrapper kept around would not see later changes to the
	 * logger's debug setting.
	 */
	private  boolean isDebug = false;
	public static RuntimeLogUtil getLogUtil(ActivityLogger activityLogger){
		return new RuntimeLogUtil(activityLogger);
	}
	
	private RuntimeLogUtil(ActivityLogger activityLogger){
		this.activityLogger = activityLogger;
		if(activityLogger!=null){
			isDebug=activityLogger.isDebugEnabled();
		}
	}
	
	/**
	 * Debug methods need both the debug snapshot and a logger; the bundle forms also skip a null
	 * bundle.
	 */
	public void debugTrace(String message) {
		if(isDebug&&activityLogger!=null){
			activityLogger.debug(message);
		}
		
	}
	
	public void debugTrace(BundleMessage bundleMessage) {
		if(isDebug&&activityLogger!=null&&bundleMessage!=null){
			activityLogger.debug(bundleMessage);
		}
	}
	
	public void debugTrace(BundleMessage bundleMessage,String[] messages) {
		if(isDebug&&activityLogger!=null&&bundleMessage!=null){
			activityLogger.debug(bundleMessage,messages);
		}
	}
	
	/**
	 * Info, warn, error and trace methods check only that a logger exists, with no level check
	 * here, unlike the debug methods.
	 */
	public void infoTrace(BundleMessage bundleMessage) {
		if(activityLogger!=null){
			  activityLogger.info(bundleMessage);
		}	
	}

	public void infoTrace(BundleMessage bundleMessage,Object... messages) {
		if(activityLogger!=null){
			  activityLogger.info(bundleMessage,messages);
		}	
	}
	
	public void warnTrace(BundleMessage bundleMessage) {
		if(activityLogger!=null){
			 activityLogger.warn(bundleMessage);
		}	
	}
	
	public void warnTrace(BundleMessage bundleMessage,Object[] messages) {
		if(activityLogger!=null){
			 activityLogger.warn(bundleMessage,messages);
		}	
	}
	
	public void errorTrace(BundleMessage bundleMessage) {
		if(activityLogger!=null){
			activityLogger.error(bundleMessage);
		}	
	}
	
	public void errorTrace(BundleMessage bundleMessage,String[] messages) {
		if(activityLogger!=null){
			activityLogger.error(bundleMessage,messages);
		}	
	}
	
	
	public void trace(com.tibco.neo.localized.BundleMessage bundleMessage) {
		if(activityLogger!=null){
			activityLogger.trace(bundleMessage);
		}	
	}
	
	public void trace(com.tibco.neo.localized.BundleMessage bundleMessage,Object... messages) {
		if(activityLogger!=null){
			activityLogger.trace(bundleMessage,messages);
		}	
	}
}
