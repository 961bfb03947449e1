/*
 * Turns BundleMessage keys plus up to four arguments into LocalizedMessage objects, then either
 * renders them to strings or passes them to an SLF4J Logger at debug, warn, error or info level.
 * Debug, warn and error also have forms that take a Throwable before the key. Arguments are packed
 * into an Object array in call order, one overload per count, so callers never build arrays. No
 * state is kept: every call builds a fresh LocalizedMessage.
 */
package com.tibco.bw.sharedresource.common.runtime.util;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.LocalizedMessage;

import org.slf4j.Logger;

/**
 *  This is a helper class to log debug / warn / error / info messages into log file
 */
public class LoggerUtil {

    /**
     * Renders the message at once via toString, which is what TrinityUtil needs for exception
     * text; the logging methods instead hand the LocalizedMessage object itself to the logger.
     */
    public static String getMessage(BundleMessage key) {
        return new LocalizedMessage(key).toString();

    }

    /**
     * One argument becomes a one-element array; for example getMessage(KEY, "jndi/x") builds
     * LocalizedMessage(KEY, {"jndi/x"}).
     */
    public static String getMessage(BundleMessage key, Object arg0) {
        return new LocalizedMessage(key, new Object[]{arg0}).toString();

    }

    public static String getMessage(BundleMessage key, Object arg0, Object arg1) {
        return new LocalizedMessage(key, new Object[]{arg0, arg1}).toString();

    }

    public static String getMessage(BundleMessage key, Object arg0, Object arg1, Object arg2) {
        return new LocalizedMessage(key, new Object[]{arg0, arg1, arg2}).toString();

    }

    /**
     * Four arguments is the largest count offered; more values would need another overload in this
     * class.
     */
    public static String getMessage(BundleMessage key, Object arg0, Object arg1, Object arg2, Object arg3) {
        return new LocalizedMessage(key, new Object[]{arg0, arg1, arg2, arg3}).toString();
    }

    /**
     * The format string is empty and the LocalizedMessage is the only argument, so the logger, not
     * this method, decides when and how the message text is produced.
     */
    public static void debug(Logger log, BundleMessage key) {
        log.debug("", new LocalizedMessage(key));
    }

    /**
     * The Throwable is passed last, where SLF4J treats a trailing Throwable as the exception to
     * log along with its stack trace.
     */
    public static void debug(Logger log, Throwable throwable, BundleMessage key) {
        log.debug("", new LocalizedMessage(key), throwable);
    }

    public static void debug(Logger log, Throwable throwable, BundleMessage key, Object arg0) {
        log.debug("", new LocalizedMessage(key, new Object[]{arg0}), throwable);
    }

    public static void debug(Logger log, Throwable throwable, BundleMessage key, Object arg0, Object arg1) {
        log.debug("", new LocalizedMessage(key, new Object[]{arg0, arg1}), throwable);
    }

    public static void debug(Logger log, Throwable throwable, BundleMessage key, Object arg0, Object arg1, Object arg2) {
        log.debug("", new LocalizedMessage(key, new Object[]{arg0, arg1, arg2}), throwable);
    }

    public static void debug(Logger log, Throwable throwable, BundleMessage key, Object arg0, Object arg1, Object arg2, Object arg3) {
        log.debug("", new LocalizedMessage(key, new Object[]{arg0, arg1, arg2, arg3}), throwable);
    }

    /**
     * The forms without a Throwable take the same one to four arguments and hand only the
     * LocalizedMessage to the logger.
     */
    public static void debug(Logger log, BundleMessage key, Object arg0) {
        log.debug("", new LocalizedMessage(key, new Object[]{arg0}));
    }

    public static void debug(Logger log, BundleMessage key, Object arg0, Object arg1) {
        log.debug("", new LocalizedMessage(key, new Object[]{arg0, arg1}));
    }

    public static void debug(Logger log, BundleMessage key, Object arg0, Object arg1, Object arg2) {
        log.debug("", new LocalizedMessage(key, new Object[]{arg0, arg1, arg2}));
    }

    public static void debug(Logger log, BundleMessage key, Object arg0, Object arg1, Object arg2, Object arg3) {
        log.debug("", new LocalizedMessage(key, new Object[]{arg0, arg1, arg2, arg3}));
    }

    /**
     * The warn overloads match the debug ones one for one and differ only in the logger level they
     * call.
     */
    public static void warn(Logger log, BundleMessage key) {
        log.warn("", new LocalizedMessage(key));
    }

    /**
     * As with debug, the Throwable parameter comes before the key but is handed to the logger
     * after the message.
     */
    public static void warn(Logger log, Throwable throwable, BundleMessage key) {
        log.warn("", new LocalizedMessage(key), throwable);
    }

    public static void warn(Logger log, Throwable throwable, BundleMessage key, Object arg0) {
        log.warn("", new LocalizedMessage(key, new Object[]{arg0}), throwable);
    }

    public static void warn(Logger log, Throwable throwable, BundleMessage key, Object arg0, Object arg1) {
        log.warn("", new LocalizedMessage(key, new Object[]{arg0, arg1}), throwable);
    }

    public static void warn(Logger log, Throwable throwable, BundleMessage key, Object arg0, Object arg1, Object arg2) {
        log.warn("", new LocalizedMessage(key, new Object[]{arg0, arg1, arg2}), throwable);
    }

    public static void warn(Logger log, Throwable throwable, BundleMessage key, Object arg0, Object arg1, Object arg2, Object arg3) {
        log.warn("", new LocalizedMessage(key, new Object[]{arg0, arg1, arg2, arg3}), throwable);
    }

    public static void warn(Logger log, BundleMessage key, Object arg0) {
        log.warn("", new LocalizedMessage(key, new Object[]{arg0}));
    }

    public static void warn(Logger log, BundleMessage key, Object arg0, Object arg1) {
        log.warn("", new LocalizedMessage(key, new Object[]{arg0, arg1}));
    }

    public static void warn(Logger log, BundleMessage key, Object arg0, Object arg1, Object arg2) {
        log.warn("", new LocalizedMessage(key, new Object[]{arg0, arg1, arg2}));
    }

    public static void warn(Logger log, BundleMessage key, Object arg0, Object arg1, Object arg2, Object arg3) {
        log.warn("", new LocalizedMessage(key, new Object[]{arg0, arg1, arg2, arg3}));
    }

    /**
     * The LocalizedMessage here is built whether or not the error level is enabled, which is why
     * TrinityUtil checks isErrorEnabled before calling.
     */
    public static void error(Logger log, BundleMessage key) {
        log.error("", new LocalizedMessage(key));
    }

    /**
     * TrinityUtil uses this form for keystore exceptions, logging each one with its cause before
     * wrapping and rethrowing it.
     */
    public static void error(Logger log, Throwable throwable, BundleMessage key) {
        log.error("", new LocalizedMessage(key), throwable);
    }

    public static void error(Logger log, Throwable throwable, BundleMessage key, Object arg0) {
        log.error("", new LocalizedMessage(key, new Object[]{arg0}), throwable);
    }

    public static void error(Logger log, Throwable throwable, BundleMessage key, Object arg0, Object arg1) {
        log.error("", new LocalizedMessage(key, new Object[]{arg0, arg1}), throwable);
    }

    public static void error(Logger log, Throwable throwable, BundleMessage key, Object arg0, Object arg1, Object arg2) {
        log.error("", new LocalizedMessage(key, new Object[]{arg0, arg1, arg2}), throwable);
    }

    public static void error(Logger log, Throwable throwable, BundleMessage key, Object arg0, Object arg1, Object arg2, Object arg3) {
        log.error("", new LocalizedMessage(key, new Object[]{arg0, arg1, arg2, arg3}), throwable);
    }

    public static void error(Logger log, BundleMessage key, Object arg0) {
        log.error("", new LocalizedMessage(key, new Object[]{arg0}));
    }

    public static void error(Logger log, BundleMessage key, Object arg0, Object arg1) {
        log.error("", new LocalizedMessage(key, new Object[]{arg0, arg1}));
    }

    public static void error(Logger log, BundleMessage key, Object arg0, Object arg1, Object arg2) {
        log.error("", new LocalizedMessage(key, new Object[]{arg0, arg1, arg2}));
    }

    public static void error(Logger log, BundleMessage key, Object arg0, Object arg1, Object arg2, Object arg3) {
        log.error("", new LocalizedMessage(key, new Object[]{arg0, arg1, arg2, arg3}));
    }

    /**
     * Info has no Throwable overloads, so a cause can only be logged at debug, warn or error.
     */
    public static void info(Logger log, BundleMessage key) {
        log.info("", new LocalizedMessage(key));
    }

    public static void info(Logger log, BundleMessage key, Object arg0) {
        log.info("", new LocalizedMessage(key, new Object[]{arg0}));
    }

    public static void info(Logger log, BundleMessage key, Object arg0, Object arg1) {
        log.info("", new LocalizedMessage(key, new Object[]{arg0, arg1}));
    }

    public static void info(Logger log, BundleMessage key, Object arg0, Object arg1, Object arg2) {
        log.info("", new LocalizedMessage(key, new Object[]{arg0, arg1, arg2}));
    }

    /**
     * Packs arg0 to arg3 in order; this is the last overload in the class.
     */
    public static void info(Logger log, BundleMessage key, Object arg0, Object arg1, Object arg2, Object arg3) {
        log.info("", new LocalizedMessage(key, new Object[]{arg0, arg1, arg2, arg3}));
    }

}
