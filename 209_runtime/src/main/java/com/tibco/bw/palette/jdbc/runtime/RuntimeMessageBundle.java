/*
 * Declares the localized message keys that the JDBC runtime uses for log lines and fault texts.
 * Nothing in this class assigns the public static BundleMessage fields. The static block hands the
 * class to initializeMessages from MessageBundle, and the fields depend on that call to be set.
 * Fault classes read them through ActivityFault.createLocalizedMessage together with their format
 * arguments.
 */
package com.tibco.bw.palette.jdbc.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * This class is used to define all the runtime messages for this plugin.
 */
public class RuntimeMessageBundle extends MessageBundle {
    
    /**
     * Base name of the resource bundle that holds the message texts for these keys.
     */
    public static final String BUNDLE_NAME =  "com.tibco.bw.palette.jdbc.runtime.Resources";
    
      static {
        // The field declarations below carry no initializer, so whatever this call sets is kept
        // when they run. Adding "= null" to any of them would reset that field after this block.
        initializeMessages(RuntimeMessageBundle.class);
    }
    
    public static BundleMessage ACTIVITY_FIRST_IN_TRANSACTION;
    
    public static BundleMessage ACTIVITY_NOT_IN_TRANSACTION;
    
    public static BundleMessage ACTIVITY_EXECUTION_SUBMITTED;
    
    public static BundleMessage ACTIVITY_TIMED_OUT;
    
    public static BundleMessage ACTIVITY_INITIALIZATION_COMPLETE;
    
    public static BundleMessage FOUND_CONNECTION;
    
    public static BundleMessage EXCEPTION_OCCURED_RETRIEVE_RESULT;
    
    public static BundleMessage JDBC_UPDATE_BATCH_UPDATE_FAILED;
    
    /**
     * InvalidTimeZoneException and JDBCConnectionNotFoundFault are not the only readers;
     * JDBCConnectionNotFoundFault formats this key with the shared resource reference as its one
     * argument.
     */
    public static BundleMessage JDBC_CONNECTION_NOT_FOUND;
    
    public static BundleMessage INVALID_OVERRIDE_GENERATED;
    
    public static BundleMessage INVALID_OUTPUTSCHEMA_GENERATED;
    
    public static BundleMessage IMPROPER_SQL_STATEMENT_ERROR;
    
    public static BundleMessage INVALID_SQL_STATEMENT;
    
    public static BundleMessage MISSING_VALUE_FOR_REQUIRED_COLUMN_INPUT_ERROR;
    
    public static BundleMessage STATEMENT_EXECUTED; 
    
    // activity runtime log messages
    public static BundleMessage EXECUTING_JDBC_UPSERT;
    
    public static BundleMessage OUTPUT_LOG_MESSAGE;
    
    public static BundleMessage EXECUTING_STATEMENT;
    
    public static BundleMessage EXECUTING_PREPARED_STATEMENT;
    
    public static BundleMessage EXECUTING_SQL_STATEMENT;
    
    public static BundleMessage INPUT_PARAMS_SET;
    
    public static BundleMessage PROCESS_IN_SUBSET_OUTPUT;
    
    public static BundleMessage PROCESS_IN_SUBSET_LAST_SUBSET_REACHED;
    
    public static BundleMessage JDBC_UPDATE_NO_OF_UPDATES;
    
    public static BundleMessage BATCH_UPDATE_WITHOUT_PREPARED_PARAMS;
    
    public static BundleMessage JDBC_CALL_PROCEDURE_INVALID_PROCEDURE;
    
    public static BundleMessage INVALID_JDBC_ACTIVITY_CONFIGURATION;
    
    /**
     * JDBCSQLException formats this key with two arguments, the SQL state and then the localized
     * message of the SQLException.
     */
    public static BundleMessage JDBC_SQL_EXCEPTION;
    
    public static BundleMessage JDBC_TRANSACTION_CONNECTION_CREATE_ERROR;
    
    public static BundleMessage JDBC_ACTIVITY_NO_PREPARED_PARAMETERS_SPECIFIED;
    
    /**
     * InvalidTimeZoneException reads this field by this exact name and passes the time zone string
     * as its argument, so renaming it breaks that class.
     */
    public static BundleMessage INVLALID_TIMEZONE_EXCEPTION;
    
    public static BundleMessage INVALID_JDBC_ACTIVITY_OUTPUTSCHEMA;
    
    public static BundleMessage ALL_PARAMS_SET_CALL_PROCEDURE;
    
    public static BundleMessage PREPARED_PARAMETERS_LESS_THAN_QUESTION_MARKS;
    
    public static BundleMessage PREPARED_PARAMETERS_MORE_THAN_QUESTION_MARKS;
    
    public static BundleMessage DUPLICATE_FIELD_NAME_FOUND;
    
    public static BundleMessage LOGIN_TIMED_OUT_EXCEPTION;
}
