/*
 * Routes a shared resource's log messages to one of three slf4j loggers, choosing the logger again
 * on every call. The choice comes from the deployment logger's debug level and an engine-wide
 * setting that may give each application its own log. The messages are localized bundle messages,
 * which are formatted before they are handed to the chosen logger.
 */
package com.tibco.bw.sharedresource.runtime.configuration.impl;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLogger;
import com.tibco.neo.localized.BundleMessage;

import java.util.Map;

import org.osgi.framework.FrameworkUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BWSharedResourceLogger implements SharedResourceLogger {

    private final Logger defaultLogger;
    private final Logger deploymentLogger;
    private final Logger appLogger;

    /**
     * Static, so it is shared by all instances and read from the bundle context property at most
     * once per successful lookup. It stays null when that lookup fails, so the next construction
     * tries again.
     */
    private static Boolean separateLogs = null;

    public BWSharedResourceLogger(Map<String, ?> config, Class className) {
        // determine the hierarchical prefix to distinguish this resource
        String deploymentName = (String) config.get(".deployment.name");
        // the deployment specific logger
        deploymentLogger = LoggerFactory.getLogger("BWApp.#" + deploymentName + "#." + className.getName());
        // the application specific logger
        if (separateLogs == null) {
            try {
                String separateLogsString = FrameworkUtil.getBundle(this.getClass()).getBundleContext()
                        .getProperty("bw.engine.separate.logs.by.app");
                // Only the exact string "true" enables separate logs; any other value or a missing
                // property disables them.
                if ((separateLogsString != null) && "true".equals(separateLogsString)) {
                    separateLogs = true;
                } else {
                    separateLogs = false;
                }
            } catch (Throwable t) {
                // the setting stays undetermined when the bundle context is unavailable
                ;
            }
        }
        if (Boolean.TRUE.equals(separateLogs)) {
            // For the same example this is "com.x.Foo.#app#".
            appLogger = LoggerFactory.getLogger(className.getName() + ".#" + deploymentName + "#");

        } else {
            appLogger = null;
        }
        // the plain logger for this class, used when neither of the other two applies
        defaultLogger = LoggerFactory.getLogger(className);
    }

    /**
     * The deployment logger wins whenever its debug level is on. Otherwise the application logger
     * is used when separate logs are enabled, and the default logger in all other cases. Because
     * the choice is made on every call, level changes made at runtime take effect at once.
     */
    public Logger findLogger() {
        if (deploymentLogger.isDebugEnabled()) {
            return deploymentLogger;
        }
        if (appLogger != null) {
            return appLogger;
        }
        return defaultLogger;

    }

    @Override
    public boolean isTraceEnabled() {
        // Level checks go through the same choice, so they report the level of the logger that a
        // following log call would use.
        Logger logger = findLogger();
        return logger.isTraceEnabled();
    }

    @Override
    public boolean isDebugEnabled() {
        Logger logger = findLogger();
        return logger.isDebugEnabled();
    }

    @Override
    public boolean isInfoEnabled() {
        Logger logger = findLogger();
        return logger.isInfoEnabled();
    }

    @Override
    public boolean isWarnEnabled() {
        Logger logger = findLogger();
        return logger.isWarnEnabled();
    }

    @Override
    public boolean isErrorEnabled() {
        Logger logger = findLogger();
        return logger.isErrorEnabled();
    }

    @Override
    public void trace(BundleMessage message) {
        Logger logger = findLogger();
        // The message is formatted before the logger checks its level; callers can guard with
        // isTraceEnabled to skip that work.
        logger.trace(message.format());
    }

    @Override
    public void trace(BundleMessage message, Object[] context) {
        Logger logger = findLogger();
        // The context array supplies the arguments substituted into the localized message.
        logger.trace(message.format(context));
    }

    @Override
    public void debug(BundleMessage message) {
        Logger logger = findLogger();
        logger.debug(message.format());
    }

    @Override
    public void debug(BundleMessage message, Object[] context) {
        Logger logger = findLogger();
        logger.debug(message.format(context));
    }

    @Override
    public void info(BundleMessage message) {
        Logger logger = findLogger();
        logger.info(message.format());
    }

    @Override
    public void info(BundleMessage message, Object[] context) {
        Logger logger = findLogger();
        logger.info(message.format(context));
    }

    @Override
    public void warn(BundleMessage message) {
        Logger logger = findLogger();
        logger.warn(message.format());
    }

    @Override
    public void warn(BundleMessage message, Object[] context) {
        Logger logger = findLogger();
        logger.warn(message.format(context));
    }

    @Override
    public void error(BundleMessage message) {
        Logger logger = findLogger();
        logger.error(message.format());
    }

    @Override
    public void error(BundleMessage message, Object[] context) {
        Logger logger = findLogger();
        logger.error(message.format(context));
    }
}
