package com.tibco.bw.palette.sfbulk2.util;

import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.neo.localized.BundleMessage;

public class LoggerUtil {
	
	public static void logInfoMessag(ActivityLogger activityLogger,BundleMessage bundleMessage,String[] arguments){
		activityLogger.info(bundleMessage, arguments);
	}
	/**
	 * Debug messages are only passed on when the logger has debug enabled, while info and error
	 * always go through.
	 */
	public static void logDebugMessage(ActivityLogger activityLogger,BundleMessage bundleMessage,String[] arguments){
		if(activityLogger.isDebugEnabled()){
			activityLogger.debug(bundleMessage, arguments);
		}
	}
	public static void logErrorMessage(ActivityLogger activityLogger,BundleMessage bundleMessage,String[] arguments){
		activityLogger.error(bundleMessage, arguments);
	}
	/**
	 * The text of every sessionId element of a serialized input is replaced by stars, so that an
	 * input can be logged without its session credential.
	 */
	public static String maskSessionId(String xml){
		return xml.replaceAll("(<([\\w.-]+:)?sessionId(\\s[^>]*)?>)[^<]*", "$1****");
	}

}
