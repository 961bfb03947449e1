package com.tibco.bw.palette.marketorest.runtime.util;

import com.tibco.bw.palette.marketorest.runtime.resource.BWMarketoMessageBundle;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.neo.localized.BundleMessage;

/**
 * Logs each message at the level named by its bundle role.
 */
public class MarketoPluginLogger  implements ICommonLogger {
	
	private ActivityLogger activityLogger;

	public MarketoPluginLogger() {
	}

	public MarketoPluginLogger(ActivityLogger activityLogger) {
		super();
		this.activityLogger = activityLogger;
	}

	public ActivityLogger getActivityLogger() {
		return activityLogger;
	}

	public void setActivityLogger(ActivityLogger activityLogger) {
		this.activityLogger = activityLogger;
	}

	@Override
	public void trace(String messageKey, String... params) {
		// Nothing is logged without an activity logger; each role is logged at its own level.
		if (activityLogger != null) {
			BundleMessage bundleMessage = BWMarketoMessageBundle.getBundleMessage(messageKey);
			if (bundleMessage == null) {
				// An unknown key throws instead of being dropped.
				throw new RuntimeException("no bundleMessage found for " + messageKey);
			}
			String role = "";
			// If the role lookup throws, role stays empty and debug is used.
			try {
				role = BWMarketoMessageBundle.getRole(messageKey);
			} catch (Exception e) {
				// unknown role: fall back to debug below
			}
			if (activityLogger != null) {
				//can not find a role.
				if (role ==null || "".equals(role)) {
					activityLogger.debug(bundleMessage, params);
				} else {
					if ("infoRole".equals(role)) {
						activityLogger.info(bundleMessage, params);
					} else if ("errorRole".equals(role)) {
						activityLogger.error(bundleMessage, params);
					} else if ("warnRole".equals(role)) {
						activityLogger.warn(bundleMessage, params);
					} else if ("debugRole".equals(role)) {
						activityLogger.debug(bundleMessage, params);
					} else {
						// Any role outside the four known names throws.
						throw new RuntimeException("No related role for " + messageKey);
					}
				}
			}
		}
	}


	/**
	 * False without an activity logger. trace does not depend on it: it logs each role at its own level.
	 */
	public boolean isDebugEnabled(){
		return activityLogger != null && activityLogger.isDebugEnabled();
	}

}
