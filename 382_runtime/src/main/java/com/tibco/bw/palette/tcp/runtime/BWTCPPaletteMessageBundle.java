/*
 * Holds the localized message keys used by the TCP palette runtime. Each public static
 * BundleMessage field is filled in once, when the class loads, by the static block handing the
 * class to MessageBundle.initializeMessages. The text comes from the resource bundle named by
 * BUNDLE_NAME. The activities and event sources of the palette format these messages into faults
 * and log entries.
 */
package com.tibco.bw.palette.tcp.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class BWTCPPaletteMessageBundle extends MessageBundle {

    /**
     * Base name of the resource bundle that supplies the text for every message field below.
     */
    public static final String BUNDLE_NAME = "com.tibco.bw.palette.tcp.runtime.Resources";

    public static BundleMessage EXCEPTION_OCCURED_RETRIEVE_RESULT;

    public static BundleMessage EX_CANNOT_START_RECEIVER;

    public static BundleMessage EX_CANNOT_START_RECEIVER_ANOTHER_RECEIVER_RUNNING;
    
    public static BundleMessage EX_CLOSING_CON;

    public static BundleMessage EX_CLOSING_CON_NO_CON_AVAILABLE;

    public static BundleMessage EX_DATA_EMPTY;

    public static BundleMessage EX_ERROR_OPENING_CON;

    public static BundleMessage EX_ERROR_OPENING_TCP_CON_HOST_UNKNOWN;

    public static BundleMessage EX_ERROR_READING_DATA;

    public static BundleMessage EX_ERROR_READING_DATA_INVALID_CON;    

    public static BundleMessage EX_ERROR_WRITING_DATA_GENERIC;

    /**
     * Error message displayed when invalid connection is provided for writing data.
     */
    public static BundleMessage EX_ERROR_WRITING_DATA_INVALID_CON;

    public static BundleMessage EX_INVALID_PORT;

    /**
     * Exception Message thrown when read times out.
     */
    public static BundleMessage EX_READ_TIMEOUT;

    public static BundleMessage DEBUG_FORMAT1;

    public static BundleMessage TCP_RECEIVER_ILLEGAL_ARGUMENT_EXCEPTION;

    public static BundleMessage WAIT_FOR_TCP_ILLEGAL_ARGUMENT_EXCEPTION;
    
    public static BundleMessage EX_INVALID_SSL_CONFIGURATIONS;
    
    public static BundleMessage EX_RECIEVER_ERROR;

    static {
        // Runs once on class load, filling the fields declared in this class, so a message field
        // is usable as soon as the class is first touched.
        MessageBundle.initializeMessages(BWTCPPaletteMessageBundle.class);
    }
}
