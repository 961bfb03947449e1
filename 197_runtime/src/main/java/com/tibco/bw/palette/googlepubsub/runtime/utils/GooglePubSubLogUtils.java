package com.tibco.bw.palette.googlepubsub.runtime.utils;

import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.neo.localized.BundleMessage;

/**
 * Debug logging of the Google Pub/Sub palette.
 */
public class GooglePubSubLogUtils {

	/** A null logger drops the message; the parameters are passed only when debug is enabled. */
	public static void attempToDebugLog(final ActivityLogger logger, final BundleMessage message, final String... parameters) {
		if (logger != null && logger.isDebugEnabled()) {
			logger.debug(message, (Object[]) parameters);
		}
	}
}
