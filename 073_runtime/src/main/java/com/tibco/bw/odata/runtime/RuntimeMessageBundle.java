/*
 * Holds the localized messages used by the binding runtime as public static BundleMessage fields.
 * They are filled in when the class is initialized, by the static initializer handing the class to
 * MessageBundle.initializeMessages. Callers such as the binding factory pass them into
 * LocalizedMessage together with an argument array.
 */
package com.tibco.bw.odata.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * The class which provides the messages 
 * 
 *
 */
public class RuntimeMessageBundle extends MessageBundle {


    public static final String BUNDLE_NAME = "com.tibco.bw.binding.odata.runtime.Resources";
	
    public static BundleMessage ADDING_REST_OPERATION_MSG;
    public static BundleMessage AUTHENTICATION_FAILED;
    public static BundleMessage AUTH_ENABLED_MSG;
    public static BundleMessage BINDING_DEPLOY_FAILED;
    public static BundleMessage BINDING_START_FAILED;
    public static BundleMessage BINDING_STOP_EXCEPTION;
    public static BundleMessage BINDING_STOP_FAILED;
    public static BundleMessage CLIENT_FORMAT_JSON;
    public static BundleMessage CLIENT_FORMAT_XML;
    public static BundleMessage CREATE_XML_FOR_JSON_MSG;
    public static BundleMessage DESTROYING_REST_BINDING;
    public static BundleMessage HTTP_CONNECTOR_UNAVAILABLE;
    public static BundleMessage HTTP_HEADERS_PARSING_FAILED;
    public static BundleMessage ILLEGAL_BINDING_CONFIG;
    public static BundleMessage INVALID_AUTHENTICATION_CONFIG;
    public static BundleMessage INVOKING_BW_ENDPOINT_MSG;
    public static BundleMessage ODATA_RESOURCE_CREATION_EXCEPTION;
    public static BundleMessage JSON_XML_CONVERSION_RESULT;
    public static BundleMessage NO_RESOURCE_URL_SPECIFIED;
    public static BundleMessage NO_WSDL_OPERATION_FOUND;
    public static BundleMessage PARAMETERS_PARSING_FAILED;
    public static BundleMessage PAYLOAD_FOR_REQUEST_MSG;
    public static BundleMessage PAYLOAD_PARSING_FAILED;
    public static BundleMessage RECEIVED_REQUEST_FOR_OPERATION;
    public static BundleMessage RESPONSE_GENERATED_MSG;
    public static BundleMessage REST_RESOURCE_CREATE_CONFLICTING_PATH_MSG;
    public static BundleMessage REST_RESOURCE_CREATION_MSG;
    public static BundleMessage WAITING_FOR_RESPONSE_GENERATION_MSG;
    /**
     * The binding factory uses this for schema or WSDL lookup failures and for invalid filter
     * syntax alike, with the binding name as the argument.
     */
    public static BundleMessage WSDL_CACHE_NOT_FOUND;

    static{
        // Runs once during class initialization, before any outside code can read the fields
        // above, so whatever initializeMessages sets is in place by first use.
        MessageBundle.initializeMessages(RuntimeMessageBundle.class);
    }
}
