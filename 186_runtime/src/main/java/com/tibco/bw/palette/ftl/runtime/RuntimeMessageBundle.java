/*
 * Holds the localized message keys that the FTL runtime uses for logging and faults, as static
 * BundleMessage fields grouped roughly as info and debug messages, warnings, errors, a
 * coding-error message and generic level messages. The fields have no initializer here. The static
 * block passes this class to the inherited initializeMessages when the class loads, and that is
 * the only place in this class where they can be set. Callers pass a field with an Object array of
 * arguments to a logger or to a LocalizedMessage.
 */
package com.tibco.bw.palette.ftl.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class RuntimeMessageBundle extends MessageBundle {
    /**
     * Base name of the resource bundle that the message texts belong to; its package part matches
     * this class's package.
     */
    public static final String BUNDLE_NAME = "com.tibco.bw.palette.ftl.runtime.Resources";

    public static BundleMessage FTL_NEW_BW_EVENT_SUCCESSFUL;
    public static BundleMessage FTL_SUBSCRIBER_CONFIG_DETAILS;
    public static BundleMessage FTL_PUBLISHER_CONFIG_DETAILS;
    public static BundleMessage FTL_REQUESTREPLY_CONFIG_DETAILS;
    public static BundleMessage FTL_PUBLISH_MESSAGE_SUCCESSFUL;
    public static BundleMessage FTL_SUBSCRIBER_THREAD_POOL_SIZE;
    public static BundleMessage FTL_REPLY_CONFIG_DETAILS;
    public static BundleMessage FTL_REPLY_INBOX_MESSAGE_SUCCESSFUL;
    public static BundleMessage FTL_REQUEST_MESSAGE_SUCCESSFUL;
    public static BundleMessage FTL_ACK_MESSAGE_SUCCESSFUL;
    public static BundleMessage FTL_GETMESSAGE_CONFIG_DETAILS;

	public static BundleMessage FTL_CREATE_INBOX_PUBLISHER_WARN;
    public static BundleMessage FTL_CLEAR_MESSAGE_FIELDS_WARN;

    public static BundleMessage FTL_CREATE_SUBSCRIBER_ERROR;
    public static BundleMessage FTL_PROCESS_MESSAGE_ERROR;
    public static BundleMessage FTL_CREATE_PUBLISHER_ERROR;
    public static BundleMessage FTL_CREATE_MESSAGE_ERROR;
    public static BundleMessage FTL_DESTROY_MESSAGE_ERROR;
    public static BundleMessage FTL_REALM_NOT_AVAILABLE_ERROR;
    public static BundleMessage FTL_SEND_MESSAGE_ERROR;
    public static BundleMessage FTL_EVENT_QUEUE_DISPATCH_ERROR;
    public static BundleMessage FTL_EVENT_QUEUE_DESTROY_ERROR;
    public static BundleMessage FTL_REPLY_CREATE_PUBLISHER_ERROR;
    public static BundleMessage FTL_REPLY_PROCESS_MESSAGE_ERROR;
    public static BundleMessage FTL_CREATE_REPLY_MESSAGE_ERROR;
    public static BundleMessage FTL_CREATE_REPLY_INBOX_SUBSCRIBER_ERROR;
    public static BundleMessage FTL_CREATE_REQUEST_PUBLISHER_ERROR;
    public static BundleMessage FTL_CREATE_REQUEST_MESSAGE_ERROR;
    public static BundleMessage FTL_SEND_REQUEST_MESSAGE_ERROR;
    public static BundleMessage FTL_REQUEST_INBOX_FIELD_NOT_DEFINED_ERROR;
    public static BundleMessage FTL_ACK_MESSAGE_ERROR;
    public static BundleMessage FTL_SEND_REPLY_MESSAGE_ERROR;
    public static BundleMessage FTL_INBOX_NOT_AVAILABLE_ERROR;
    public static BundleMessage FTL_INBOX_PUBLISHER_NOT_AVAILABLE_ERROR;
    public static BundleMessage FTL_CREATE_REPLY_LISTENER_ERROR;
    public static BundleMessage FTL_GETMESSAGE_LISTENER_ERROR;
    public static BundleMessage FTL_GETMESSAGE_RECEIVE_ERROR;
    public static BundleMessage FTL_GETMESSAGE_PROCESS_MESSAGE_ERROR;
    public static BundleMessage FTL_GETMESSAGE_DURABLE_ERROR;

    /**
     * Used for unexpected internal failures, such as an error while adding or pruning the set of
     * message processor futures.
     */
    public static BundleMessage FTL_CODINGERR;

    public static BundleMessage FTL_INFO;
    public static BundleMessage FTL_TRACE;
    public static BundleMessage FTL_ERROR;
    public static BundleMessage FTL_WARN;
    public static BundleMessage FTL_DEBUG;
    public static BundleMessage FTL_MESSAGE_PROCESSOR_THREADS_UNAVAILABLE;
    public static BundleMessage FTL_EVENT_QUEUE_DISPATCH_SIZE;


    static {
        // Runs once, at class initialization, and Java runs that before any static field of this
        // class can be read.
        initializeMessages(RuntimeMessageBundle.class);
    }

}
