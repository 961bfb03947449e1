/*
 * Logging contract with debug, error, info and warn for plain messages and for a header string
 * plus byte payload, debug with an exception, and checks for whether debug or info is enabled.
 */
package com.tibco.bw.palette.mq.runtime.util;

public interface MqLogger {
    void debug(String message);

    void debug(String message, Exception ex);

    void debug(String message, String hdr, byte[] payload);

    void error(String message);

    void error(String message, String hdr, byte[] payload);

    void info(String message);

    void info(String message, String hdr, byte[] payload);

    void warn(String message);

    void warn(String message, String hdr, byte[] payload);

    boolean isDebugEnabled();

    boolean isInfoEnabled();
}
