/*
 * Wraps ActivityLogger's five levels, trace to error, in one way: return at once on a null logger,
 * check that the level is enabled, then copy the String arguments into an Object array and log the
 * bundle message with them. When a level is off, no array is built, so callers can pass arguments
 * without checking the level themselves.
 */
package com.tibco.bw.palette.amqp.runtime.common;

import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.neo.localized.BundleMessage;

public class LoggerUtil {

    /**
     * Trace level; a null logger or trace being off makes this a no-op.
     */
    public static void onTrace(ActivityLogger logger, BundleMessage messaage, String... parameters) {
        if (logger == null){
            return;
        }
        if (logger.isTraceEnabled()) {
            Object[] paramObj = new Object[parameters.length];
            for (int i = 0; i < parameters.length; i++) {
                paramObj[i] = parameters[i];
            }
            logger.trace(messaage, paramObj);
            return;
        }
    }

    /**
     * Debug level, used for messages such as the broker type chosen in EventSourceAdapter.
     */
    public static void onDebug(ActivityLogger logger, BundleMessage messaage, String... parameters) {
        if (logger == null){
            return;
        }
        if (logger.isDebugEnabled()) {
            Object[] paramObj = new Object[parameters.length];
            for (int i = 0; i < parameters.length; i++) {
                paramObj[i] = parameters[i];
            }
            logger.debug(messaage, paramObj);
            return;
        }
    }

    /**
     * Info level; the same null and level checks apply.
     */
    public static void onInfo(ActivityLogger logger, BundleMessage messaage, String... parameters) {
        if (logger == null){
            return;
        }
        if (logger.isInfoEnabled()) {
            Object[] paramObj = new Object[parameters.length];
            for (int i = 0; i < parameters.length; i++) {
                paramObj[i] = parameters[i];
            }
            logger.info(messaage, paramObj);
            return;
        }
    }

    /**
     * Warn level; the same null and level checks apply.
     */
    public static void onWarn(ActivityLogger logger, BundleMessage messaage, String... parameters) {
        if (logger == null){
            return;
        }
        if (logger.isWarnEnabled()) {
            Object[] paramObj = new Object[parameters.length];
            for (int i = 0; i < parameters.length; i++) {
                paramObj[i] = parameters[i];
            }
            logger.warn(messaage, paramObj);
            return;
        }
    }

    /**
     * Error level, called by every ExceptionUtil method before it throws.
     */
    public static void onError(ActivityLogger logger, BundleMessage messaage, String... parameters) {
        if (logger == null){
            return;
        }
        if (logger.isErrorEnabled()) {
            Object[] paramObj = new Object[parameters.length];
            for (int i = 0; i < parameters.length; i++) {
                paramObj[i] = parameters[i];
            }
            logger.error(messaage, paramObj);
            return;
        }
    }

}
