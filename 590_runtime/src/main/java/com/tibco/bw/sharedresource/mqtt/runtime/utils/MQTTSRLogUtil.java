/*
 * Provides four helpers, one per log level. Each helper skips a null logger, checks that its level
 * is enabled, copies the string parameters into an Object array and passes it with the bundle
 * message to the logger. Callers can thus log without doing their own null and level checks, and
 * no array is built when the level is off.
 */
package com.tibco.bw.sharedresource.mqtt.runtime.utils;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLogger;
import com.tibco.neo.localized.BundleMessage;

/**
 * Utility to log for SharedResource debug, info, error and trace logs. 
 */
public class MQTTSRLogUtil {

	public static void attemptToDebugLog(final SharedResourceLogger logger, final BundleMessage messaage, final String ... parameters) {
		// A null logger makes the call a silent no-op rather than a failure.
		if(null == logger) {
			return;
		}
		if (logger.isDebugEnabled()) {
			// The copy turns the String varargs into the Object[] that the logger call takes. With
			// no parameters it is an empty array.
			Object[] paramObj =  new Object[parameters.length];
			for (int i = 0; i < parameters.length; i++) {
				paramObj[i] = parameters[i];
			}
			logger.debug(messaage,paramObj);
		}
	}

	public static void attemptToInfoLog(final SharedResourceLogger logger, final BundleMessage messaage, final String ... parameters) {
		if(null == logger) {
			return;
		}
		if (logger.isInfoEnabled()) {
			Object[] paramObj =  new Object[parameters.length];
			for (int i = 0; i < parameters.length; i++) {
				paramObj[i] = parameters[i];
			}
			logger.info(messaage,paramObj);
		}
	}
	
	public static void attemptToErrorLog(final SharedResourceLogger logger, final BundleMessage messaage, final String ... parameters) {
		if(null == logger) {
			return;
		}
		if (logger.isErrorEnabled()) {
			Object[] paramObj =  new Object[parameters.length];
			for (int i = 0; i < parameters.length; i++) {
				paramObj[i] = parameters[i];
			}
			logger.error(messaage,paramObj);
		}
	}
	
	public static void attemptToTraceLog(final SharedResourceLogger logger, final BundleMessage messaage, final String ... parameters) {
		if(null == logger) {
			return;
		}
		if (logger.isTraceEnabled()) {
			Object[] paramObj =  new Object[parameters.length];
			for (int i = 0; i < parameters.length; i++) {
				paramObj[i] = parameters[i];
			}
			logger.trace(messaage,paramObj);
		}
	}
}
