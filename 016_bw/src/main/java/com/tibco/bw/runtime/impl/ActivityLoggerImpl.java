/*
 * Wraps SLF4J loggers for an activity and chooses, per call, between loggers named for the
 * application and a plain class logger. The first constructor call reads a framework property to
 * decide whether logs are separated by application; the constructor then builds up to three
 * loggers. findLogger picks one of them for every level check and every write. The BundleMessage
 * overloads format the message first and pass the finished string to SLF4J.
 */
package com.tibco.bw.runtime.impl;

import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.neo.localized.BundleMessage;

import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ActivityLoggerImpl implements ActivityLogger {
	private final Logger logger;
	private Logger appBeforeLogger = null;
	private final Logger appAfterLogger;
	/**
	 * Static and shared by all instances; the first constructor call fills it in, and null means
	 * it has not been read yet.
	 */
	private static Boolean separateLogsByApp = null;
	
	public ActivityLoggerImpl(String className, String appName) {
		// check org.osgi.framework.BundleContext.getProperty here to see if logging by Application should be enabled
		if (separateLogsByApp == null) {
			try {
				BundleContext bundleCont = FrameworkUtil.getBundle(getClass()).getBundleContext();
				String appLoggingEnabledProp = bundleCont.getProperty("bw.engine.separate.logs.by.app");
				// Only the exact string true turns separation on; any other value, a missing
				// property, or any failure while reading it leaves separation off.
				if (appLoggingEnabledProp != null && "true".equals(appLoggingEnabledProp)) {
					separateLogsByApp = true;
				} else {
					separateLogsByApp = false;
				}
			} catch (Throwable t) {
				// just going to default to separateLogsByApp == false...
				separateLogsByApp = false;
			}
		}

		// no app-prefixed logger for the Log activity when logs are separated by app
		if (!separateLogsByApp || (separateLogsByApp && !className.startsWith("com.tibco.bw.palette.generalactivities.Log"))) {
			// Created in every case except when separation is on and the class name starts with
			// the Log activity prefix; for example, app Orders and class a.B give
			// BWApp.#Orders#.a.B.
			appBeforeLogger = LoggerFactory.getLogger("BWApp.#" + appName + "#." + className);
		}

		// app-suffixed logger, unless the class name already ends with the suffix marker
		if (separateLogsByApp && !className.endsWith("#")) {
			// With separation on, class a.B in app Orders gets a.B.#Orders#. A class name that
			// already ends in # gets no suffixed logger, so output falls through to the plain
			// logger.
			appAfterLogger = LoggerFactory.getLogger(className + ".#" + appName + "#");
		} else {
			appAfterLogger = null;
		}
		
		logger =  LoggerFactory.getLogger(className);
	}
	
	/**
	 * The app-prefixed logger wins only while it has debug enabled. Otherwise the suffixed logger
	 * is used if it exists, and failing that the plain class logger, so the prefixed logger's
	 * debug setting decides where even info and error output goes.
	 */
	private Logger findLogger() {
		if (appBeforeLogger != null && appBeforeLogger.isDebugEnabled()) {
			return appBeforeLogger;
		}
		if (appAfterLogger != null) {
			return appAfterLogger;
		}
		return logger;
	}
	
	public boolean isTraceEnabled() {
		return findLogger().isTraceEnabled();
	}

	@Override
	public boolean isDebugEnabled() {
		return findLogger().isDebugEnabled();
	}

	public boolean isInfoEnabled() {
		return findLogger().isInfoEnabled();
	}

	public boolean isWarnEnabled() {
		return findLogger().isWarnEnabled();
	}

	public boolean isErrorEnabled() {
		return findLogger().isErrorEnabled();
	}
	
	public void trace(String message){
		findLogger().trace(message);
	}

	public void trace(BundleMessage bundleMessage) {
		findLogger().trace(bundleMessage.format());
	}

	public void trace(BundleMessage bundleMessage, Object[] arguments) {
		findLogger().trace(bundleMessage.format(arguments));
	}
	
	public void debug(String message) {
		findLogger().debug(message);
	}
	
	public void debug(String messageId, String message) {
		String msg = message;
		// A null or empty ID logs the message unchanged; otherwise ID E1 and message x are logged
		// as E1: x.
		if (messageId != null && !"".equals(messageId)) {
			msg = messageId + ": " + message;
		}
		findLogger().debug(msg);
	}

	public void debug(BundleMessage bundleMessage) {
		findLogger().debug(bundleMessage.format());
	}

	public void debug(BundleMessage bundleMessage, Object[] arguments) {
		findLogger().debug(bundleMessage.format(arguments));
	}

	public void info(BundleMessage bundleMessage) {
		findLogger().info(bundleMessage.format());
	}

	public void info(BundleMessage bundleMessage, Object[] arguments) {
		// With no bundle message, the first argument is logged as the text itself. It must be a
		// String or the cast throws, and an empty array throws as well.
		if (bundleMessage == null)
			findLogger().info((String)arguments[0]);
		else
			findLogger().info(bundleMessage.format(arguments));
	}

	
	public void warn(BundleMessage bundleMessage) {
		findLogger().warn(bundleMessage.format());
	}

	public void warn(BundleMessage bundleMessage, Object[] arguments) {
		// Same fallback as info: arguments[0] is cast to String and logged as it is.
		if (bundleMessage == null)
			findLogger().warn((String)arguments[0]);
		else
			findLogger().warn(bundleMessage.format(arguments));
	}

	
	public void error(BundleMessage bundleMessage) {
		findLogger().error(bundleMessage.format());
	}

	public void error(BundleMessage bundleMessage, Object[] arguments) {
		// Same fallback as info: arguments[0] is cast to String and logged as it is.
		if (bundleMessage == null)
			findLogger().error((String)arguments[0]);
		else
			findLogger().error(bundleMessage.format(arguments));		
	}

}
