/*
 * Wraps an ActivityLogger so that a message at each level is passed on only when that level is
 * enabled, checked anew on every call.
 */
package com.tibco.bw.palette.jsoncompare.runtime.util;

import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.neo.localized.BundleMessage;

public class JSONComparePluginLogger {
	/**
	 * Must be non-null: every method dereferences it, and the constructor does not check.
	 */
	private ActivityLogger logger;

	public JSONComparePluginLogger(ActivityLogger logger) {
		this.logger = logger;
	}

	/**
	 * The check skips the logger call when tracing is off; the other four levels repeat this
	 * pattern, each with its own check.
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
