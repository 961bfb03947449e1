package com.tibco.bw.sharedresource.googlepubsub.runtime.utils;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLogger;
import com.tibco.neo.localized.BundleMessage;

/**
 * Debug logging of the Google Pub/Sub connection.
 */
public class GooglePubSubSRLogUtil {

	/** A null logger drops the message; the parameters are passed only when debug is enabled. */
	public static void attemptToDebugLog(final SharedResourceLogger logger, final BundleMessage message, final String... parameters) {
		if (logger != null && logger.isDebugEnabled()) {
			logger.debug(message, (Object[]) parameters);
		}
	}
}
