/*
 * Declares static message handles for the SMPP shared resource runtime's debug, warning and error
 * output, set up by a static initializer when the class loads.
 */
package com.tibco.bw.sharedresource.smpp.runtime.resource;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * Runtime message bundle for all messages
 */
public class RuntimeMessageBundle extends MessageBundle {
    public static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.smpp.runtime.resource.messages";
    
    /**
     * These fields are not final and get no value in their declarations, so they can only be
     * assigned later, as the initializer below is placed to do.
     */
    public static BundleMessage DEBUG_CREATE_SHAREDRESOURCE;
    public static BundleMessage DEBUG_UPDATE_SHAREDRESOURCE;
    public static BundleMessage DEBUG_DELETE_SHAREDRESOURCE;
    public static BundleMessage DEBUG_STOP_SHAREDRESOURCE;
    public static BundleMessage DEBUG_START_SHAREDRESOURCE;


    public static BundleMessage DEBUG_RECEIVEMESSAGE_SEGMENT;
    public static BundleMessage DEBUG_RECEIVEMESSAGE_MSG;
    public static BundleMessage ERROR_CREATE_SHAREDRESOURCE_FAILED;
    public static BundleMessage ERROR_ESTABLISH_SMPP_CONNECTION_FAILED;

    /**
     * Messages for the steps of one reconnection cycle: schedule, attempt, then success or
     * failure.
     */
    public static BundleMessage DEBUG_RECONNECTION_SCHEDULE;
    public static BundleMessage DEBUG_RECONNECTION_ATTEMPT;
    public static BundleMessage DEBUG_RECONNECTION_SUCCESSFUL;
    public static BundleMessage DEBUG_RECONNECTION_FAILURE;

    public static BundleMessage DEBUG_CONNECTION_CREATE;
    public static BundleMessage DEBUG_CONNECTION_DESTROY;
    public static BundleMessage DEBUG_CONNECTION_CLOSED;
    public static BundleMessage DEBUG_CONNECTION_FAILURE;

    public static BundleMessage ERROR_SMPP_CONNECTION_POOL_TOO_SMALL;

    /**
     * Range and encoding errors for configured SMPP connection values.
     */
    public static BundleMessage ERROR_SMPP_CONNECTION_TLV_PAYLOAD_MAX_RANGE;


    public static BundleMessage ERROR_SMPP_CONNECTION_BODY_MAX_RANGE;

    public static BundleMessage ERROR_SMPP_CONNECTION_ENCODING_INVALID;

    public static BundleMessage DEBUG_CONNECTION_ESTABLISHED;

    /**
     * Warnings about long messages arriving in segments.
     */
    public static BundleMessage WARN_LONG_MSG_NO_SEQ_COUNT;
    public static BundleMessage WARN_LONG_MSG_MEMORY_EXCEEDED;
    public static BundleMessage WARN_LONG_MSG_DISCARDED;

    public static BundleMessage WARN_RECEIVE_ERROR;

    static {
        // Runs once on first class initialization, passing this class so its message fields can be
        // set before any is read.
        MessageBundle.initializeMessages(RuntimeMessageBundle.class);
    }
}
