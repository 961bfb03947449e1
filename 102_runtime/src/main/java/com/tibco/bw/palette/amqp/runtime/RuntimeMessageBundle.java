/*
 * Declares the localized messages used by the runtime's logging and faults as static BundleMessage
 * fields, which get no values in their declarations. The static block passes this class to
 * MessageBundle.initializeMessages once, when the class is loaded and before any field can be
 * read. Callers hand these fields, with text arguments, to LoggerUtil and ExceptionUtil.
 */
package com.tibco.bw.palette.amqp.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class RuntimeMessageBundle extends MessageBundle {

    /**
     * Base name of a resource bundle in this runtime package, held as a public constant.
     */
    public static final String BUNDLE_NAME = "com.tibco.bw.palette.amqp.runtime.Resources";

    /**
     * Debug messages for plugin activity input, output and method calls.
     */
    public static BundleMessage DEBUG_PLUGIN_ACTIVITY_INPUT;
    public static BundleMessage DEBUG_PLUGIN_ACTIVITY_OUTPUT;
    public static BundleMessage DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED;

    /**
     * AMQP plugin debug information
     */
    public static BundleMessage AMQP_DEBUG_INFORMATION;

    /**
     * AMQP plugin info information
     */
    public static BundleMessage AMQP_INFO_INFORMATION;

    /**
     * AMQP plugin error information
     */
    public static BundleMessage AMQP_ERROR_INFORMATION;
    /**
     * Error detail info
     */
    public static BundleMessage ERROR_OCCURED_PRIORITY;

    /**
     * Message used when sending fails.
     */
    public static BundleMessage AMQP_SEND_ERROR;
    /**
     * Error detail info
     */
    public static BundleMessage ERROR_OCCURED_GENERATE_URL;

    /**
     * Error messages, one for each step that can fail, such as waiting for an event, creating,
     * starting, stopping or closing a connection, channels and sessions, parsing URLs and reading
     * message content.
     */
    public static BundleMessage ERROR_OCCURED_WAITFOR_EVENT;

    public static BundleMessage ERROR_OCCURED_RELEASE_CONNECTION;

    public static BundleMessage ERROR_OCCURED_GET_XML_FROM_SERIALIZED_OBJECT;

    public static BundleMessage ERROR_OCCURED_INITIALIZE_CONNECTIONFACTORY;

    public static BundleMessage ERROR_OCCURED_GENERATE_CONNECTION_FILE;

    public static BundleMessage ERROR_OCCURED_CREATE_CONNECTION;

    public static BundleMessage ERROR_OCCURED_GET_MESSAGE_CONTENT;
    public static BundleMessage ERROR_OCCURED_START_CONNECTION;
    public static BundleMessage ERROR_OCCURED_STOP_CONNECTION;

    public static BundleMessage ERROR_OCCURED_CLOSE_CONNECTION;

    public static BundleMessage ERROR_OCCURED_PARSE_PLAIN_URL;

    public static BundleMessage ERROR_OCCURED_CREATE_TEXT_MESSAGE;

    public static BundleMessage ERROR_OCCURED_RECEIVE_MESSAGE;

    public static BundleMessage ERROR_OCCURED_INITIALIZE_BROKER_TYPE;

    public static BundleMessage ERROR_OCCURED_INITIALIZE_CHANNEL;

    public static BundleMessage ERROR_OCCURED_CLOSE_CHANNEL;

    public static BundleMessage ERROR_OCCURED_FILE_NOT_FIND;

    public static BundleMessage ERROR_OCCURED_CLOSE_CHANNEL_TIMEOUT;

    public static BundleMessage ERROR_OCCURED_CREATE_CONNECTION_TIMEOUT;

    public static BundleMessage ERROR_OCCURED_USER_PROPERTY_INVALID;

    public static BundleMessage ERROR_OCCURED_SEND_MESSAGE_UNKNOWN;

    public static BundleMessage ERROR_OCCURED_SEND_MESSAGE_CREATE_QUEUE_NAME;

    public static BundleMessage ERROR_OCCURED_SEND_MESSAGE_GET_QUEUE_NAME;

    public static BundleMessage ERROR_OCCURED_DELIVERY_MODE_INVALID;

    public static BundleMessage ERROR_OCCURED_CLOSE_SESSION;

    public static BundleMessage ERROR_OCCURED_SEND_MESSAGE_INVALID_DESTINATION;

    /**
     * Errors raised while acknowledging a message in client or auto mode.
     */
    public static BundleMessage ERROR_OCCURED_WHILE_SENDING_CLIENT_ACKNOWLEDGEMENT;

    public static BundleMessage ERROR_OCCURED_WHILE_SENDING_AUTO_ACKNOWLEDGEMENT;

    /**
     * Debug message about automatic connection recovery.
     */
    public static BundleMessage DEBUG_AUTOMATIC_RECOVERY_CONNECTION_INFO;


    static {

        // Runs once on class load; until it has run, none of the fields above holds a message.
        MessageBundle.initializeMessages(RuntimeMessageBundle.class);

    }

}
