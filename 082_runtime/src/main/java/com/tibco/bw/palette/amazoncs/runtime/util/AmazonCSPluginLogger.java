package com.tibco.bw.palette.amazoncs.runtime.util;

import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.neo.localized.BundleMessage;

/**
 * Wraps an ActivityLogger so that a message is passed on only when its level is enabled.
 */
public class AmazonCSPluginLogger {

	private final ActivityLogger logger;

	public AmazonCSPluginLogger(ActivityLogger logger) {
		this.logger = logger;
	}

	public void error(BundleMessage msg, Object... params) {
		if (logger.isErrorEnabled()) {
			logger.error(msg, params);
		}
	}
}
