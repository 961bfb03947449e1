/*
 * Declares the message constants this runtime passes to its loggers and fault constructors. No
 * field is assigned in this code; the static block hands the class to the inherited
 * initializeMessages before any field can be read.
 */
package com.tibco.bw.palette.successfactors.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * res load class
 * 
 *
 */
public class RuntimeMessageBundle extends MessageBundle {

    /**
     * Resource bundle name.
     */
    public static final String BUNDLE_NAME = "com.tibco.bw.palette.successfactors.runtime.Resources";

    /**
     * static class constructor,will init message.
     */
    static {
        initializeMessages(RuntimeMessageBundle.class);
    }

    public static BundleMessage SF_EVENTS;


    /**
     * Logged at debug in the executor's run, before customizeRun, with four arguments: activity
     * name, service display name, HTTP method and the pretty-printed input XML.
     */
    public static BundleMessage DEBUG_PLUGIN_ACTIVITY_INPUT;


    /**
     * Logged at debug in postExecute with five arguments, the activity name appearing both first
     * and last around service name, method and output XML.
     */
    public static BundleMessage DEBUG_PLUGIN_ACTIVITY_OUTPUT;


    public static BundleMessage DEBUG_HTTP_REQUEST_URL;


    public static BundleMessage DEBUG_JSON_INPUT;


    public static BundleMessage DEBUG_BATCH_PROCESSING;


    /**
     * Takes one pre-built sentence with the timeout in milliseconds, logged in execute just before
     * setPending.
     */
    public static BundleMessage DEBUG_ACTIVITY_TIMEOUT;


    public static BundleMessage MESSAGE_FORMAT1;


    public static BundleMessage UNEXPECTED_ERROR;


    public static BundleMessage ACTIVITY_INIT_FAILED;


    public static BundleMessage OAUTH_AUTHENTICATION_FAILED;


    public static BundleMessage OBFUSCATION_DECRYPTION_FAILED;


    public static BundleMessage API_KEY_FETCH_FAILED;


    public static BundleMessage OUTPUT_SCHMEA_ACCESS_FAILED;


    public static BundleMessage METADATA_READ_FAILED;


    public static BundleMessage READ_ENTITY_FAILED;


    public static BundleMessage READ_FEED_FAILED;


    public static BundleMessage CREATE_ENTITY_FAILED;


    public static BundleMessage UPDATE_ENTITY_FAILED;


    public static BundleMessage DELETE_ENTITY_FAILED;


    public static BundleMessage DATA_TYPE_PROCESSING_FAILED;


    public static BundleMessage INCORRECT_URL;


    public static BundleMessage HTTP_CONNECTION_FAILED;


    public static BundleMessage EDM_ERROR;


    public static BundleMessage IO_ERROR;


    /**
     * In postExecute its error code becomes the fault code, and its text is formatted from one
     * argument that is empty when the exception carries no message.
     */
    public static BundleMessage OUTPUT_CREATE_FAILED;

    public static BundleMessage ENTITY_NOT_FOUND;

    public static BundleMessage BATCH_PROCESSING_FAILED;
}
