/*
 * Adapts an activity logger to the CommonLogger interface. Each log call looks up a predefined
 * bundle message and role by code, then sends the message at the level that role names. A missing
 * message or an unknown non-empty role raises a RuntimeException, while an empty or unreadable
 * role falls back to debug.
 */
package com.tibco.bw.palette.spark;

import com.tibco.bw.palette.spark.runtime.RuntimeMessageBundle;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.livy.logging.CommonLogger;
import com.tibco.livy.utils.Utils;
import com.tibco.neo.localized.BundleMessage;

public class SparkLogger implements CommonLogger {

    private ActivityLogger activityLogger;

    public SparkLogger(ActivityLogger activityLogger) {
        this.activityLogger = activityLogger;
    }

    @Override
    public void log(String code, String... params) {
        //get the BundleMessage pre-defined in RuntimeMessageBundle according to the code
        BundleMessage bundleMessage = RuntimeMessageBundle.getBundleMessage(code);
        // Unknown codes fail fast instead of being logged as nothing.
        if (bundleMessage == null) {
            throw new RuntimeException("no bundleMessage found for " + code);
        }
        String role = "";
        //get the role pre-defined in RuntimeMessageBundle according to the code
        try {
            // A failed role lookup is swallowed, which leaves the role empty so the message goes
            // to debug.
            role = RuntimeMessageBundle.getRole(code);
        } catch (Exception ex) {
        }
        // Without an activity logger the message is dropped. isDebugEnabled below reports false in
        // that case.
        if (activityLogger != null) {
            if (Utils.isEmpty(role)) {
                activityLogger.debug(bundleMessage, params);
            } else {
                // Role names must match exactly; for example "InfoRole" falls through to the final
                // branch and throws.
                if ("infoRole".equals(role)) {
                    activityLogger.info(bundleMessage, params);
                } else if ("errorRole".equals(role)) {
                    activityLogger.error(bundleMessage, params);
                } else if ("warnRole".equals(role)) {
                    activityLogger.warn(bundleMessage, params);
                } else if ("debugRole".equals(role)) {
                    activityLogger.debug(bundleMessage, params);
                } else {
                    throw new RuntimeException("No related role for " + code);
                }
            }
        }

    }

    @Override
    public boolean isDebugEnabled() {
        // The null check keeps a logger-less instance from throwing when callers guard debug
        // output.
        return activityLogger != null && activityLogger.isDebugEnabled();
    }
}
