package com.tibco.bw.palette.tux.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * Contains the messages for the Tuxedo Runtime.
 */
public class RuntimeMessageBundle extends MessageBundle {
    /** Internal Resource name for Runtime */
    public final static String BUNDLE_NAME = "com.tibco.bw.palette.tux.runtime.Resources";

    /** Message string with performance tracking info for sources processing */
    public static BundleMessage TUX_PERFORMANCE_TRACKING;

    /** Message string for sources initialization */
    public static BundleMessage TUX_INITIALIZATION_STARTED;

    /** Message string for sources initialization end */
    public static BundleMessage TUX_INITIALIZATION_ENDED;

    /** Debug message for trace file */
    public static BundleMessage TUX_DEBUG;

    /** Config details for activity messages */
    public static BundleMessage TUX_REQUESTRESPONSE_CONFIG_DETAILS;

    /** Input details for activity messages */
    public static BundleMessage TUX_REQUESTRESPONSE_INPUT_DETAILS;

    /** Output details for activity messages */
    public static BundleMessage TUX_REQUESTRESPONSE_OUTPUT_DETAILS;

    /** Message string for null connection error */
    public static BundleMessage TUX_CONNECTION_NULL_ERROR;

    /** Message string when Tuxedo connection parameter is invalid */
    public static BundleMessage TUX_PARAM_INVALID_ERROR;

    /** Message string when no records are fetched form Tuxedo */
    public static BundleMessage TUX_NO_RECORDS_ERROR;

    /** Message string when calling methods on data field */
    public static BundleMessage TUX_SERVICE_CALL_BEGIN;
    
    /** Message string when data field matched field string */
    public static BundleMessage TUX_SERVICE_CALL_SUCCESS;

    /** Message string when Tuxedo service call throws timeout error */
    public static BundleMessage TUX_SERVICE_TIMEOUT_ERROR;

    /** Message string when thread is invoked */
    public static BundleMessage TUX_THREAD_NUM;

    /** Message string for jolt session from connection */
    public static BundleMessage TUX_JOLT_SESSION;

    /** Message string for jolt service object from connection */
    public static BundleMessage TUX_JOLT_SERVICE_OBJECT;
    
    /** Message string for jolt input parameters for byte data type*/
    public static BundleMessage TUX_PARAM_DATA_TYPE_BYTE;
    
    /** Message string for jolt input parameters for char data */
    public static BundleMessage TUX_PARAM_DATA_TYPE_CHAR;
    
    /** Message string for jolt input parameters for char data */
    public static BundleMessage TUX_PARAM_DATA_TYPE_CHAR_GET;
    
    /** Message string for jolt input parameters for int data */
    public static BundleMessage TUX_PARAM_DATA_TYPE_INT;
    
    /** Message string for jolt input parameters for long data type */
    public static BundleMessage TUX_PARAM_DATA_TYPE_LONG;
    
    /** Message string for jolt input parameters for short data type */
    public static BundleMessage TUX_PARAM_DATA_TYPE_SHORT;
    
    /** Message string for jolt input parameters for float data type */
    public static BundleMessage TUX_PARAM_DATA_TYPE_FLOAT;
    
    /** Message string for jolt input parameters for double data type */
    public static BundleMessage TUX_PARAM_DATA_TYPE_DOUBLE;
    
    /** Message string for jolt input parameters for string data type */
    public static BundleMessage TUX_PARAM_DATA_TYPE_STRING;
    
    /** Message string for jolt input parameters for byte data type get */
    public static BundleMessage TUX_PARAM_DATA_TYPE_BYTE_GET;
    
    /** Message string for jolt input parameters for int data type get */
    public static BundleMessage TUX_PARAM_DATA_TYPE_INT_GET;
    
    /** Message string for jolt input parameters for long data type get */
    public static BundleMessage TUX_PARAM_DATA_TYPE_LONG_GET;
    
    /** Message string for jolt input parameters for short data type get */
    public static BundleMessage TUX_PARAM_DATA_TYPE_SHORT_GET;
    
    /** Message string for jolt input parameters for float data type get */
    public static BundleMessage TUX_PARAM_DATA_TYPE_FLOAT_GET;
    
    /** Message string for jolt input parameters for double data type get */
    public static BundleMessage TUX_PARAM_DATA_TYPE_DOUBLE_GET;

    /** Message string for jolt input parameters for string data type get */
    public static BundleMessage TUX_PARAM_DATA_TYPE_STRING_GET;
    
    /** Message string for calling service through jolt */
    public static BundleMessage TUX_JOLT_SERVICE_CALL;
    
    /** Message string for input parameter read from input XML */
    public static BundleMessage TUX_INPUT_PARAMETER_READ;
    
    /** Message string for output parameter read from output XML */
    public static BundleMessage TUX_OUTPUT_PARAMETER_READ;
    
    /** Message string for terminating jolt connection */
    public static BundleMessage TUX_JOLT_TERMINATION;
    
    /** Message string for Jolt connection properties */
    public static BundleMessage TUX_CONNECTION_PROPERTIES;
    
    /** Message string for service elapsed time */
    public static BundleMessage TUX_SERVICE_ELAPSED_TIME;
    
    /** Message string for String object fields */
    public static BundleMessage TUX_PARAM_DATA_REPLY_LIST;
    
    /** Message string for session attribute timeout */
    public static BundleMessage TUX_SESSION_ATTRIBUTE_TIMEOUT;
    
    /** Message string for input parameter */
    public static BundleMessage TUX_INPUT_PARAMETER;
    
    /** Message string for output validation */
    public static BundleMessage TUX_VALIDATION_ENABLED;
    
    /** Message format */
    public static BundleMessage MESSAGE_FORMAT1;
    
    /** Message string for info wherther schema validation result */
    public static BundleMessage INFO_SCHEMA_VALIDATION_RESULT;

    /** Message string for null char skipped */
    public static BundleMessage WARN_TUX_NULL_CHAR_SKIPPED;
    
    /** Message string for removing the empty string from input XML */
    public static BundleMessage WARN_TUX_EMPTY_STRING_SKIPPED;
    
    /** When Tuxedo parameter value invalid */
    public static BundleMessage WARN_TUX_DATATYPE_MISMATCH;
    
    /** Message string for TMTRACE property enabled*/
    public static BundleMessage TUX_TMTRACE;
    
    /** Message string for JTRACEPATH property enabled*/
    public static BundleMessage TUX_JTRACEPATH;
    
    /** Message string for SSL configuration */
    public static BundleMessage TUX_SSL_CONFIGURATION;
    
    /** Message string for SSL Client Certificates */
    public static BundleMessage TUX_SSL_CLIENT_CERTIFICATE;

    /** When Tuxedo session caused an Unexpected Error */
    public static BundleMessage TUX_SESSION_UNEXPECTED_ERROR;
    
    /** When Tuxedo service caused an timeout Error */
    public static BundleMessage TUX_SERVICE_TIMEOUT;
    
    /** When Tuxedo native method caused an Error */
    public static BundleMessage TUX_NATIVE_METHOD_ERROR;
    
    /** When Tuxedo Session caused an Error */
    public static BundleMessage TUX_SESSION_ERROR;
    
    /** When Tuxedo Service caused an Error */
    public static BundleMessage TUX_SERVICE_ERROR;
    
    /** When Tuxedo Application caused an Error */
    public static BundleMessage TUX_APPLICATION_ERROR;
    
    /** Message string for validation error */
    public static BundleMessage TUX_VALIDATION_ERROR;
    
    /** When Tuxedo service call failed */
    public static BundleMessage TUX_SERVICE_CALL_ERROR;
    
    /** <p>When a Tuxedo field has invalid Definition.</p>
     * <p>Here field represent one row under Service Input Parameters.</p>
     */
    public static BundleMessage TUX_JOLT_DEFINITION_ERROR;
    
    /** <p>When a Tuxedo Service Definition Type or Value is Unknown</p> */
    public static BundleMessage TUX_SERVICE_DEFINITION_FIELD_ERROR;
    
    /** When Tuxedo Java Property file cannot be found */
    public static BundleMessage TUX_JAVA_PROPERTY;
    
    /** Message string for field statistics for output */
    public static BundleMessage TUX_FIELDS_STATISTICS_MESSAGE;
    
    /** Message string for Output parameter */
    public static BundleMessage TUX_OUTPUT_PARAMETER;
    
    /** Message string for  schema validation result */
    public static BundleMessage WARN_SCHEMA_VALIDATION_RESULT;
    
    /** When output validation cannot find a particular data type this exception occurs */
    public static BundleMessage ERROR_UNKNOWN_DATATYPE;

    /** output validation enable status*/
    public static BundleMessage OUTPUT_VALIDATION_ENABLED ;
    
    /** message string for Hot Update Status in Logs */
    public static BundleMessage ACTIVITY_HOT_UPDATE_STATUS;

    /** Message string for Hot Update Value Update*/
    public static BundleMessage ACTIVITY_HOT_UPDATE_VALUE_UPDATE; 
    
    static {
        // Runs once when the class is first loaded, so initializeMessages is called before any
        // caller reads the message fields declared above. A field it does not assign stays null.
        MessageBundle.initializeMessages(RuntimeMessageBundle.class);
    }

}
