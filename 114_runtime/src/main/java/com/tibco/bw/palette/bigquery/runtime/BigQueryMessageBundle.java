/*
 * Declares the localized messages that the BigQuery runtime logs and puts into faults. Each public
 * static BundleMessage field is filled once, by the static block below, when the class is first
 * used. Callers take the text from a field's format(...) and the code from getErrorCode(), as the
 * bulk data loader activity does when it builds its faults. A field that nothing initializes stays
 * null, so reading it would fail at the point of use.
 */
package com.tibco.bw.palette.bigquery.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class BigQueryMessageBundle extends MessageBundle {

	public static final String BUNDLE_NAME = "com.tibco.bw.palette.bigquery.runtime.Resources";

	public static BundleMessage BIGQUERY_locale;
	public static BundleMessage BQ_EVENTS_MSG;
	public static BundleMessage BQ_DATA_SELECTOR_UNKNOWN_ERROR;
	public static BundleMessage BQ_DATA_SELECTOR_INPUT_ERROR;
	public static BundleMessage BQ_DATA_SELECTOR_VALIDATION_ERROR;
	public static BundleMessage DEBUG_PLUGIN_ACTIVITY_INPUT;
	public static BundleMessage DEBUG_PLUGIN_ACTIVITY_OUTPUT;
	public static BundleMessage OUTPUT_CREATE_FAILED;
	/**
	 * Formatted with six arguments: the error message (or an empty string), then the activity,
	 * process and module names, and the deployment unit's name and version.
	 */
	public static BundleMessage ACTIVITY_INIT_FAILED;
	/**
	 * Takes one argument: the failure text prefixed with a newline and "Error Message: ", or an
	 * empty string when the exception had no message.
	 */
	public static BundleMessage BQ_UNEXPECTED_ERROR;
	public static BundleMessage BQ_BUILD_STANDARD_RESULTSET_EXCEPTION;
	public static BundleMessage BQ_DATA_SELECTOR_ENTITY_MISMATCH_ERROR;
	public static BundleMessage BQ_QUERY;
	public static BundleMessage BQ_DATASELECTOR_MAXROWS;
	public static BundleMessage BQ_DATASELECTOR_TOTAL_ROWS_SELECTED;
	public static BundleMessage BQ_DATA_SELECTOR_INVALID_QUERY_ERROR;
	public static BundleMessage BQ_DATAUPDATER_BATCH_SIZE;
	public static BundleMessage BQ_DATA_UPDATER_INPUT_ERROR;
	public static BundleMessage BQ_DATA_UPDATER_INVALID_OPCODE_MSG;
	public static BundleMessage BQ_DATA_UPDATER_INSERT_EXECUTE_STMT_FAILED_MSG;
	public static BundleMessage BQ_DATAUPDATER_DATA_ROWS;
	public static BundleMessage BQ_INSERT_ERROR;
	public static BundleMessage BQ_DATA_UPDATER_ROWS_UPDATED_MSG;
	public static BundleMessage BQ_DATA_UPDATER_ROWS_ATTEMPTED_MSG;
	/**
	 * The bulk data loader's initialValidation also uses this message, with one argument naming
	 * the missing setting, e.g. "JSON File Path not specified.".
	 */
	public static BundleMessage BQ_DATA_UPDATER_VALIDATION_ERROR;
	public static BundleMessage BQ_UPDATE_ERROR;
	public static BundleMessage BQ_DATA_UPDATER_USER_KEY_ERROR;
	public static BundleMessage BQ_DATA_DELETER_USER_KEY_ERROR;
	public static BundleMessage BQ_DATA_UPDATER_RECEIVE_GROUPMSG;
	public static BundleMessage BQ_DATA_UPDATER_RECEIVE_SINGLEMSG;
	public static BundleMessage BQ_DATA_UPDATER_NEGATIVE_BATCH_SIZE_MSG;
	public static BundleMessage BQ_DATA_SELECTOR_NEGATIVE_MAXROW_SIZE_MSG;
	public static BundleMessage BQ_DATA_UPDATER_INVALID_UPDATE_QUERY_ERROR;
	public static BundleMessage BQ_BULKDATA_UPLOADER_PARAMETERS_MSG;
	public static BundleMessage BQ_BULKDATA_LOADER_OPERATION_INTERRUPTED_ERROR;
	public static BundleMessage BQ_BULKDATA_LOADER_JOB_NOT_EXECUTED_ERROR;
	public static BundleMessage BQ_BULKDATA_LOADER_LOAD_EXECUTION_ERROR;
	public static BundleMessage BQ_BULKDATA_LOADER_UNKNOWN_FILE_FORMAT_ERROR;
	public static BundleMessage BIGQUERY_CONNECTION_LOST_MESSAGE;
	public static BundleMessage BIGQUERY_RECONNECTED_SUCCESSFULLY_MESSAGE;
	public static BundleMessage BIGQUERY_JOB_CREATED_SUCCESSFULLY_MESSAGE;
	public static BundleMessage OUTPUT_VALIDATION_ENABLED;
	/**
	 * Logged with the activity name just before the connection settings are checked again after a
	 * hot update of the shared resource.
	 */
	public static BundleMessage BQ_HOTUPDATE_VALIDATION;

	static {
		// this initializes the static fields above (via reflection)
		initializeMessages(BigQueryMessageBundle.class);
	}
}
