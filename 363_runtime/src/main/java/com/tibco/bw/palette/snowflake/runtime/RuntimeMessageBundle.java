/*
 * Declares the localized message handles used for logging and errors at runtime, grouped as
 * general messages and error messages. The BundleMessage fields are non-final and have no
 * initializer, so any values they hold come from the initializeMessages call in the static block.
 * Java runs that block once, when the class is first initialized, so a field may be null if it is
 * read before then.
 */
package com.tibco.bw.palette.snowflake.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 *
 * Contains Message Bundle definitions for the JDBC Runtime.
 *
 */
public class RuntimeMessageBundle extends MessageBundle {
	/**
	 * A fully qualified base name in this same package.
	 */
	public static final String BUNDLE_NAME = "com.tibco.bw.palette.snowflake.runtime.Resources";

	/* General messages */
	public static BundleMessage JDBC_EVENTS;
	public static BundleMessage SUCCESSFUL_CONNECTION;
	public static BundleMessage ACTIVITY_INPUT;
	public static BundleMessage ACTIVITY_OUTPUT;
	public static BundleMessage QUERY;
	public static BundleMessage BATCH_SIZE_INPUT;
	public static BundleMessage MAX_ROWS_INPUT;
	public static BundleMessage STAGE_TYPE_INPUT;
	public static BundleMessage VALIDATION_MODE_INPUT;
	public static BundleMessage PURGE_STAGE_FILES_INPUT;
	public static BundleMessage ON_ERROR_INPUT;
	public static BundleMessage STAGE_DATA;
	public static BundleMessage CREATE_TABLE_FLAG_SET;

	public static BundleMessage CREATE_TABLE_FROM_SCHEMA_FLAG_SET;
	public static BundleMessage CREATE_SCHEMA_QUERY;
	public static BundleMessage CREATE_TABLE_QUERY;
	public static BundleMessage GET_COLUMNS_QUERY;
	public static BundleMessage USE_DB_QUERY;
	public static BundleMessage ALTER_TABLE_QUERY;
	public static BundleMessage COMPRESS_DATA_OPTION;
	public static BundleMessage NO_INPUT_RECEIVED;

	/* Error messages */
	public static BundleMessage UNEXPECTED_ERROR;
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
	public static BundleMessage DATA_UPLOAD_FAILED;
	public static BundleMessage INPUTSTREAM_CLOSE_FAILED;
	public static BundleMessage STMT_CLOSE_FAILED;
	public static BundleMessage STAGE_FILES_DATA_VALIDATION_FAILED;
	public static BundleMessage SCHEMA_OR_TABLE_CREATE_FAILED;
	public static BundleMessage STATEMENT_CLOSE_FAILED;
	public static BundleMessage BATCH_THRESHOLD;

	static {
		// Passes this class itself so that its static fields can be worked on by the call; the
		// call runs when the class is initialized, which happens before any field access from
		// outside the class completes.
		initializeMessages(RuntimeMessageBundle.class);
	}
}
