/*
 * Adapts the activity's logger to the palette's ILogger. Plain-text info, warn and error calls are
 * wrapped in the catalogue's common message of that level, plain debug text goes straight to the
 * logger's debug, and the BundleMessage overloads pass message and arguments through unchanged.
 */
package com.tibco.bw.palette.netsuite.runtime.utils;

import com.tibco.bw.palette.netsuite.model.common.ILogger;
import com.tibco.bw.palette.netsuite.runtime.resources.NetSuiteMessageBundle;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.neo.localized.BundleMessage;

/**
 * The palette's logger on the activity's logger: catalogue messages go through as they are, plain
 * texts through the catalogue's common message of their level.
 */
public class LogUtils implements ILogger {
	private final ActivityLogger logger;

	public LogUtils(ActivityLogger logger) {
		this.logger = logger;
	}

	public void info(String message) {
		logger.info(NetSuiteMessageBundle.INFO_COMMON_INFO, message);
	}

	public void warn(String message) {
		logger.warn(NetSuiteMessageBundle.WARN_COMMON_WARN, message);
	}

	/**
	 * The throwable is appended through its toString, so no stack trace is logged: "call failed"
	 * with an IOException "x" logs "call failed: java.io.IOException: x".
	 */
	public void error(Throwable throwable, String message) {
		logger.error(NetSuiteMessageBundle.ERROR_COMMON_ERROR, message + ": " + throwable);
	}

	public void error(String message) {
		logger.error(NetSuiteMessageBundle.ERROR_COMMON_ERROR, message);
	}

	public void debug(String message) {
		logger.debug(message);
	}

	/**
	 * Lets callers skip building debug text when debug is off.
	 */
	public boolean isDebugEnabled() {
		return logger.isDebugEnabled();
	}

	public void debug(BundleMessage message, Object... args) {
		logger.debug(message, args);
	}

	public void info(BundleMessage message, Object... args) {
		logger.info(message, args);
	}

	public void warn(BundleMessage message, Object... args) {
		logger.warn(message, args);
	}

	public void error(BundleMessage message, Object... args) {
		logger.error(message, args);
	}
}
