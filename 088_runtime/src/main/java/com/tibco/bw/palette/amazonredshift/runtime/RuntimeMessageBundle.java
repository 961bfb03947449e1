/*
 * Holds the localized messages that the runtime logs and puts into faults. Each message is a
 * static BundleMessage that callers format with an argument array and read an error code from.
 */
package com.tibco.bw.palette.amazonredshift.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class RuntimeMessageBundle extends MessageBundle {
    public static final String BUNDLE_NAME = "com.tibco.bw.palette.amazonredshift.runtime.Resources";
    /**
     * Formatted with one argument, a text already built by the caller, such as the init success
     * line in RedshiftBulkLoadActivity.
     */
    public static BundleMessage JDBC_EVENTS;
	public static BundleMessage SUCCESSFUL_CONNECTION;
    /**
     * Expects five arguments: method name, activity name, process name, deployment unit name and
     * deployment unit version.
     */
    public static BundleMessage DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED;
    /**
     * Given the activity name, the pretty-printed output XML, and the activity name again; INPUT
     * below takes only the first two.
     */
    public static BundleMessage DEBUG_PLUGIN_ACTIVITY_OUTPUT;
    public static BundleMessage DEBUG_PLUGIN_ACTIVITY_INPUT;
    public static BundleMessage VALIDATION_MODE_INPUT;
    public static BundleMessage STAGE_DATA;
    public static BundleMessage STS_ROLE_CREDENTIALS;  
    public static BundleMessage STS_OBTAINED;
    public static BundleMessage EXECUTE_STMT_RESULT;
    public static BundleMessage EXECUTE_STATEMENT_ID;
    public static BundleMessage EXECUTE_STATEMENT_STATUS;
    public static BundleMessage PRINT_SQL_STATEMENT;
    public static BundleMessage STS_ASSUME_ROLE_REQUEST_SUCCEEDED;
    public static BundleMessage DATA_API_REQUEST_SUCCEEDED;
    public static BundleMessage DATA_CHANGE_POLLER_EVENTS;
    public static BundleMessage NO_DATA_CHANGE_DETECTED;
    
    
    // Errors
    public static BundleMessage REDSHIFT_CONNECTION_LOST_MESSAGE;
    public static BundleMessage REDSHIFT_RECONNECTED_SUCCESSFULLY_MESSAGE;    
    public static BundleMessage NO_INPUT_RECEIVED;
    /**
     * UNEXPECTED_ERROR and OUTPUT_CREATE_FAILED each take a single argument, which is either empty
     * or a newline-prefixed error message.
     */
    public static BundleMessage UNEXPECTED_ERROR;
    /**
     * Takes six arguments: the error text, then the activity, process, module, deployment unit
     * name and deployment unit version.
     */
    public static BundleMessage ACTIVITY_INIT_FAILED;
    public static BundleMessage OBFUSCATION_DECRYPTION_FAILED;
    public static BundleMessage CONNECTION_FAILED;
    public static BundleMessage PREPARED_STMT_CREATION_FAILED;
    public static BundleMessage SET_MAX_ROWS_FAILED;
    public static BundleMessage SET_PARAMETERS_FAILED;
    public static BundleMessage RETRIEVE_RESULTSET_VALUES_FAILED;
    public static BundleMessage QUERY_EXECUTION_FAILED;
    public static BundleMessage RESULTSET_CLOSE_FAILED;
    public static BundleMessage PREPARED_STMT_CLOSE_FAILED;
    public static BundleMessage CONNECTION_CLOSE_FAILED;
    public static BundleMessage OUTPUT_CREATE_FAILED;
    public static BundleMessage INVALID_MAXROWS;
    public static BundleMessage INVALID_BATCHSIZE;
    public static BundleMessage BATCH_INSERT_FAILED;
    public static BundleMessage STS_ASSUME_ROLE_REQUEST_FAILED;
    public static BundleMessage DATA_UPLOAD_FAILED;
    public static BundleMessage INPUTSTREAM_CLOSE_FAILED;
    public static BundleMessage STMT_CLOSE_FAILED;
    public static BundleMessage STAGE_FILES_DATA_VALIDATION_FAILED;
    public static BundleMessage ERROR_OCCURED_ACTIVITY_RESULT;
    public static BundleMessage SQL_EXECUTION_FAILED;
    public static BundleMessage MANIFEST_CREATE_FAILED;
    public static BundleMessage EVENT_POLLER_VALIDATION_ERROR;
    public static BundleMessage EVENT_POLLER_SQL_ERROR;
    public static BundleMessage DATA_CHANGE_JOB_CREATION_FAULT;
    public static BundleMessage DEBUG_OUTPUT_MESSAGE;

    static {
        // No field is assigned in this class itself, so every use of the fields depends on this
        // one call, made when the class is loaded.
        MessageBundle.initializeMessages(RuntimeMessageBundle.class);
    }
}
