/*
 * Wraps an ActivityLogger so that each level method forwards a bundle message and its parameters
 * only when that level is enabled.
 */
package com.tibco.bw.palette.salesforce.composite.runtime.util;

import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.neo.localized.BundleMessage;

public class SalesforceCompositePluginLogger {

	private ActivityLogger logger;

	public SalesforceCompositePluginLogger(ActivityLogger logger) {
		this.logger = logger;
	}

	/**
	 * Every level method follows this pattern of checking the enabled flag and then delegating
	 * with the same arguments.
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
