package com.tibco.bw.palette.confidentiality.runtime.util;

import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.neo.localized.BundleMessage;

/**
 * Simple logging wrapper for standard ActivityLogger which checks whether
 * logLevel is enabled, before logging. So here, we just check the logLevel,
 * and then call the standard logger with a BundleMessage.
 */
public class ConfidentialityPluginLogger {

	/**
	 * Never reassigned after construction; a null logger is accepted here and fails only at the
	 * first log call.
	 */
	private ActivityLogger logger;

	public ConfidentialityPluginLogger(ActivityLogger logger) {
		super();
		this.logger = logger;
	}

	/**
	 * The level check skips the logger call, but callers have already built the params array.
	 */
	public void trace(BundleMessage msg, Object... params) {
		if (logger.isTraceEnabled()) {
			logger.trace(msg, params);
		}
	}

	public void debug(BundleMessage msg, Object... params) {
		if (logger.isDebugEnabled()) {
			logger.debug(msg, params);
		}
	}

	public void info(BundleMessage msg, Object... params) {
		if (logger.isInfoEnabled()) {
			logger.info(msg, params);
		}
	}

	public void warn(BundleMessage msg, Object... params) {
		if (logger.isWarnEnabled()) {
			logger.warn(msg, params);
		}
	}

	public void error(BundleMessage msg, Object... params) {
		if (logger.isErrorEnabled()) {
			logger.error(msg, params);
		}
	}
}
