/*
 * Logs an error and then throws a plugin fault, either AmqpPluginException or
 * AmqpConnectionException. The fault carries a LocalizedMessage built from a BundleMessage and
 * string arguments, and the cause variants also attach a throwable. Logging goes through
 * LoggerUtil.onError, which does nothing when the logger is null or error logging is off. The
 * throw still happens in every case, so no method here returns normally.
 */
package com.tibco.bw.palette.amqp.runtime.common;

import com.tibco.bw.palette.amqp.runtime.fault.AmqpConnectionException;
import com.tibco.bw.palette.amqp.runtime.fault.AmqpPluginException;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.LocalizedMessage;

public class ExceptionUtil {

    /**
     * Logs the message and throws an AmqpPluginException
     *
     * @param logger
     * @param aCtx
     * @param bundleMessage
     * @param messages
     * @throws AmqpPluginException
     */
    public static <N> void throwAmqpPluginException(ActivityLogger logger,ActivityContext<N> aCtx, BundleMessage bundleMessage,
                                                    String... messages) throws AmqpPluginException {

        // The arguments are copied into an Object array for LocalizedMessage; with no arguments
        // the array is empty and the loop never runs.
        Object[] realMsg = new Object[messages.length];
        if (messages.length > 0) {
            for (int i = 0; i < messages.length; i++) {
                realMsg[i] = messages[i];
            }
        }
        // Logs with the same arguments before throwing, so the log and the fault describe the same
        // message.
        LoggerUtil.onError(logger, bundleMessage, messages);
        LocalizedMessage faultDescription = new LocalizedMessage(bundleMessage, realMsg);
        throw new AmqpPluginException(aCtx, faultDescription);
    }

    /**
     * Same as above, but the throwable is kept as the fault's cause.
     */
    public static <N> void throwAmqpPluginException(ActivityLogger logger,ActivityContext<N> aCtx, BundleMessage bundleMessage, Throwable cause,
                                                    String... messages) throws AmqpPluginException {
        Object[] realMsg = new Object[messages.length];
        if (messages.length > 0) {
            for (int i = 0; i < messages.length; i++) {
                realMsg[i] = messages[i];
            }
        }
        LoggerUtil.onError(logger, bundleMessage, messages);
        LocalizedMessage faultDescription = new LocalizedMessage(bundleMessage, realMsg );
        throw new AmqpPluginException(aCtx, faultDescription,cause);
    }
	
	
	/****************************************************
	          
	 *	AmqpConnectionException
	 *
	 ***************************************************/


    public static <N> void throwAmqpConnectionException(ActivityLogger logger,ActivityContext<N> aCtx, BundleMessage bundleMessage,
                                                        String... messages) throws AmqpConnectionException {

        // Builds the connection fault exactly as the plugin fault is built above, differing only
        // in the exception type thrown.
        Object[] realMsg = new Object[messages.length];
        if (messages.length > 0) {
            for (int i = 0; i < messages.length; i++) {
                realMsg[i] = messages[i];
            }
        }
        LoggerUtil.onError(logger, bundleMessage, messages);
        LocalizedMessage faultDescription = new LocalizedMessage(bundleMessage, realMsg);
        throw new AmqpConnectionException(aCtx, faultDescription);
    }

    /**
     * Connection fault that also keeps the throwable as its cause.
     */
    public static <N> void throwAmqpConnectionException(ActivityLogger logger,ActivityContext<N> aCtx, BundleMessage bundleMessage, Throwable cause,
                                                        String... messages) throws AmqpConnectionException {
        Object[] realMsg = new Object[messages.length];
        if (messages.length > 0) {
            for (int i = 0; i < messages.length; i++) {
                realMsg[i] = messages[i];
            }
        }
        LoggerUtil.onError(logger, bundleMessage, messages);
        LocalizedMessage faultDescription = new LocalizedMessage(bundleMessage, realMsg);
        throw new AmqpConnectionException(aCtx, faultDescription, cause);
    }

}
