package com.tibco.bw.sr.jms.runtime.msf;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * Message codes used by the JMS connection factory for its log entries and lifecycle fault
 * messages.
 */
public class JmsMessageBundle  extends MessageBundle {
    
    public static final String BUNDLE_NAME = "com.tibco.bw.sr.jms.runtime.msf.JmsResources";

    /***
     * Message code : Debug message format.
     */
    public static BundleMessage JMS_SR_DEBUG_FORMAT1;

    /***
     * Message code : Info message format.
     */
    public static BundleMessage JMS_SR_INFO_FORMAT1;

    /**
     * Message code : Error message format
     */
    public static BundleMessage JMS_SR_LIFECYCLE_ERROR_FORMAT;

    /***
     * Message code : Trace message format.
     */
    public static BundleMessage JMS_SR_TRACE_FORMAT1;

    /***
     * Message code : Warning message format
     */
    public static BundleMessage JMS_SR_WARN_FORMAT1;

    static {
        // Runs once at class load, before any of the static message fields above is read.
        initializeMessages(JmsMessageBundle.class);
    }

}
