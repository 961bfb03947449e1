/*
 * Adapts CommonLogger to the platform ActivityLogger. Each trace looks up a role for the message's
 * error code in SMMessageBundle and logs at that level. A null or empty role falls back to debug,
 * and an unknown role throws. String codes must carry the "BW-SMARTMAPPER-" prefix, which is
 * stripped before the lookup. With a null activityLogger, messages are dropped, but the level
 * checks still call it directly.
 */
package com.tibco.bw.palette.smartmapper.runtime.log;

import com.tibco.bw.palette.smartmapper.runtime.fault.SMMessageBundle;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.neo.localized.BundleMessage;

public class SMLogger implements CommonLogger {
	private ActivityLogger activityLogger;
	public SMLogger(ActivityLogger activityLogger){
		this.activityLogger=activityLogger;
	}
	
	public void trace(String code, String ... params) {
		// "BW-SMARTMAPPER-123" becomes "123", which is used to find the bundle message. If no
		// message is found, a RuntimeException is thrown before any logging.
		String errorCode = getBW6ErrorCode(code);
		BundleMessage bundleMessage = SMMessageBundle
				.getBundleMessage(errorCode);

		if (bundleMessage == null) {
			throw new RuntimeException("no bundleMessage found for "
					+ errorCode);
		}
		String role =SMMessageBundle.getRole(errorCode);
		if(null!=activityLogger){
			// Role dispatch: infoRole, errorRole, warnRole and debugRole map to their levels. Any
			// other non-empty role throws, but only when an activityLogger is present.
			if(isEmpty(role)){
		    	activityLogger.debug(bundleMessage, params);
			}else if ("infoRole".equals(role)) {
				activityLogger.info(bundleMessage, params);
			} else if ("errorRole".equals(role)) {
				activityLogger.error(bundleMessage, params);
			} else if ("warnRole".equals(role)) {
				activityLogger.warn(bundleMessage, params);
			} else if ("debugRole".equals(role)) {
				activityLogger.debug(bundleMessage, params);
			} else {
				throw new RuntimeException("No related role for " + errorCode);
		    }
		}
	}
	
	public void trace(BundleMessage bundleMessage, String ... params) {
		// The role key here is the bundle's error code alone, with no component ID.
		String errorCode = new StringBuilder().append(
				bundleMessage.getErrorCode()).toString();

		if (bundleMessage == null) {
			throw new RuntimeException("no bundleMessage found for "
					+ errorCode);
		}
		String role =SMMessageBundle.getRole(errorCode);
		if(null!=activityLogger){
			if(isEmpty(role)){
		    	activityLogger.debug(bundleMessage, params);
			}else if ("infoRole".equals(role)) {
				activityLogger.info(bundleMessage, params);
			} else if ("errorRole".equals(role)) {
				activityLogger.error(bundleMessage, params);
			} else if ("warnRole".equals(role)) {
				activityLogger.warn(bundleMessage, params);
			} else if ("debugRole".equals(role)) {
				activityLogger.debug(bundleMessage, params);
			} else {
				throw new RuntimeException("No related role for " + errorCode);
		    }
		}
	}
	
	public void error(String param) {
		// The raw text is wrapped in a BundleMessage so it can go through ActivityLogger.error.
		BundleMessage mess = new BundleMessage("", "", param, BundleMessage.class.getClassLoader());
		if(null!=activityLogger){
        	activityLogger.error(mess);
		}
	}
	
    /**
     * True for null or zero-length strings.
     */
    public static boolean isEmpty(String str) {
        if (( str == null ) || ( str.length() <= 0 ) || ( "".equals( str ) ))
            return true;
        return false;
    }

	@Override
	public boolean isDebugEnabled() {
		return activityLogger.isDebugEnabled();
	}
	
	private String getBW6ErrorCode(String bw5Code) {
		// Keeps the text after the prefix. A code without "BW-SMARTMAPPER-" leaves a one-element
		// array, so index 1 throws ArrayIndexOutOfBoundsException.
		String bw6ErrorCode = bw5Code.split("BW-SMARTMAPPER-")[1];
		return bw6ErrorCode;
	}

	@Override
	public boolean isTraceEnabled() {
		// Trace level is always reported as disabled, whatever the activity logger is set to.
		return false;
	}

	@Override
	public boolean isInfoEnabled() {
		return activityLogger.isInfoEnabled();
	}

	@Override
	public boolean isWarnEnabled() {
		return activityLogger.isWarnEnabled();
	}

	@Override
	public boolean isErrorEnabled() {
		return activityLogger.isErrorEnabled();
	}

}
