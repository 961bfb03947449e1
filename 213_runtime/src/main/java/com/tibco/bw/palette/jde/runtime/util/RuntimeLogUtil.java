/*
 * Wraps an ActivityLogger so callers can log at debug, info, warn, error and trace levels without
 * checking for a null logger themselves. Whether debug is on is read once, when getLogUtil builds
 * the wrapper, so a later change to the logger's level does not affect debugTrace. The debug
 * methods also drop a null BundleMessage, while the other levels pass whatever they are given
 * straight to the logger.
 */
package com.tibco.bw.palette.jde.runtime.util;

import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.neo.localized.BundleMessage;

public class RuntimeLogUtil {
    private ActivityLogger activityLogger = null;
    /**
     * Cached at construction and stays false when the logger is null, so every debugTrace overload
     * then does nothing.
     */
    private boolean isDebug = false;

    /**
     * Each call builds a new wrapper, so the debug flag reflects the logger's level at that
     * moment.
     */
    public static RuntimeLogUtil getLogUtil(ActivityLogger activityLogger) {
        return new RuntimeLogUtil(activityLogger);
    }

    private RuntimeLogUtil(ActivityLogger activityLogger) {
        this.activityLogger = activityLogger;
        if (activityLogger != null) {
            isDebug = activityLogger.isDebugEnabled();
        }
    }

    public void debugTrace(String message) {
        // Unlike the BundleMessage overloads, this one does not check its argument, so a null
        // message string is handed to the logger.
        if (isDebug && activityLogger != null) {
            activityLogger.debug(message);
        }
    }
    
    public void debugTrace(BundleMessage bundleMessage) {
        if (isDebug && activityLogger != null && bundleMessage != null) {
            activityLogger.debug(bundleMessage);
        }
    }
    
    public void debugTrace(BundleMessage bundleMessage, String[] messages) {
        if (isDebug && activityLogger != null && bundleMessage != null) {
            activityLogger.debug(bundleMessage, messages);
        }
    }
    
    public void infoTrace(BundleMessage bundleMessage) {
        // No level check here: whether the entry is written is left to the logger, and a null
        // bundleMessage is passed through unchanged.
        if (activityLogger != null) {
            activityLogger.info(bundleMessage);
        }   
    }
    
    public void infoTrace(BundleMessage bundleMessage, String[] messages) {
        if (activityLogger != null) {
            activityLogger.info(bundleMessage, messages);
        }   
    }
    
    public void warnTrace(BundleMessage bundleMessage) {
        if (activityLogger != null) {
            activityLogger.warn(bundleMessage);
        }   
    }
    
    public void warnTrace(BundleMessage bundleMessage, String[] messages) {
        if (activityLogger != null) {
            activityLogger.warn(bundleMessage, messages);
        }   
    }
    
    public void errorTrace(BundleMessage bundleMessage) {
        if (activityLogger != null) {
            activityLogger.error(bundleMessage);
        }   
    }
    
    public void errorTrace(BundleMessage bundleMessage, String[] messages) {
        if (activityLogger != null) {
            activityLogger.error(bundleMessage, messages);
        }   
    }
    
    public void trace(BundleMessage bundleMessage) {
        if (activityLogger != null) {
            activityLogger.trace(bundleMessage);
        }       
    }
    
    public void trace(BundleMessage bundleMessage, String[] messages) {
        if (activityLogger != null) {
            activityLogger.trace(bundleMessage, messages);
        }       
    }
}
