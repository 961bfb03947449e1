/*
 * Message catalogue for the runtime. Each public static BundleMessage field is a key that callers
 * pass to ActivityFault.createLocalizedMessage along with values for its placeholders. The fault
 * classes use JDBC_CONNECTION_NOT_FOUND and JDBC_SQL_EXCEPTION. No field is assigned in this
 * class, so every message takes its value from the static initializer.
 */
package com.tibco.bw.palette.graphdb.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class RuntimeMessageBundle extends MessageBundle {
	/**
	 * Base name of the resource bundle that holds the message texts. It follows Java
	 * resource-bundle naming, so the texts sit in a Resources properties family inside this
	 * package.
	 */
	public static final String BUNDLE_NAME = "com.tibco.bw.palette.graphdb.runtime.Resources";
	public static BundleMessage ERROR_OCCURED_RETRIEVE_RESULT;
	public static BundleMessage ERROR_OCCURED_INVOKE_EXECUTE_METHOD;
	public static BundleMessage ACTIVITY_EXECUTION_SUBMITTED;
	public static BundleMessage ACTIVITY_FIRST_IN_TRANSACTION;
	public static BundleMessage ACTIVITY_INITIALIZATION_COMPLETE;
	public static BundleMessage ACTIVITY_NOT_IN_TRANSACTION;
	public static BundleMessage ACTIVITY_TIMED_OUT;
	public static BundleMessage ALL_PARAMS_SET_CALL_PROCEDURE;
	public static BundleMessage BATCH_UPDATE_WITHOUT_PREPARED_PARAMS;
	public static BundleMessage DUPLICATE_FIELD_NAME_FOUND;
	public static BundleMessage EXCEPTION_OCCURED_RETRIEVE_RESULT;
	public static BundleMessage EXECUTING_JDBC_UPSERT;
	public static BundleMessage EXECUTING_PREPARED_STATEMENT;
	public static BundleMessage EXECUTING_SQL_STATEMENT;
	public static BundleMessage EXECUTING_STATEMENT;
	public static BundleMessage FOUND_CONNECTION;
	public static BundleMessage IMPROPER_SQL_STATEMENT_ERROR;
	public static BundleMessage INPUT_PARAMS_SET;
	public static BundleMessage INVALID_JDBC_ACTIVITY_CONFIGURATION;
	public static BundleMessage INVALID_SQL_STATEMENT;
	public static BundleMessage INVLALID_TIMEZONE_EXCEPTION;
	public static BundleMessage JDBC_ACTIVITY_NO_PREPARED_PARAMETERS_SPECIFIED;
	public static BundleMessage JDBC_CALL_PROCEDURE_INVALID_PROCEDURE;
	/**
	 * The connection fault classes fill this message with one value, the shared resource reference
	 * string.
	 */
	public static BundleMessage JDBC_CONNECTION_NOT_FOUND;
	/**
	 * The Cypher fault classes fill this message with two values: the SQL state of the cause
	 * first, then its localized message.
	 */
	public static BundleMessage JDBC_SQL_EXCEPTION;
	public static BundleMessage JDBC_TRANSACTION_CONNECTION_CREATE_ERROR;
	public static BundleMessage JDBC_UPDATE_BATCH_UPDATE_FAILED;
	public static BundleMessage JDBC_UPDATE_NO_OF_UPDATES;
	public static BundleMessage MISSING_VALUE_FOR_REQUIRED_COLUMN_INPUT_ERROR;
	public static BundleMessage OUTPUT_LOG_MESSAGE;
	public static BundleMessage PREPARED_PARAMETERS_LESS_THAN_QUESTION_MARKS;
	public static BundleMessage PREPARED_PARAMETERS_MORE_THAN_QUESTION_MARKS;
	public static BundleMessage PROCESS_IN_SUBSET_LAST_SUBSET_REACHED;
	public static BundleMessage PROCESS_IN_SUBSET_OUTPUT;
	public static BundleMessage STATEMENT_EXECUTED;
	public static BundleMessage LOGIN_TIMED_OUT_EXCEPTION;
	public static BundleMessage INVALID_JDBC_ACTIVITY_OUTPUTSCHEMA;

	static {
        // Runs once, when the class is first initialized and before outside code can read any
        // field. It hands the class object to MessageBundle so that the library can populate the
        // declared BundleMessage fields.
        MessageBundle.initializeMessages(RuntimeMessageBundle.class);
    }
}
