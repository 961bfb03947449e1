/*
 * Defines the level names and message identifiers used to log migration progress. The four level
 * strings are plain upper-case words. LOG_EXCEPTION is a single word. Every other constant is a
 * dotted identifier starting with migration.subtask, not the message text itself. Interface fields
 * are implicitly public static final, so callers use them as constants without any instance.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.siebel.util;

public interface ISiebelLoggerConstants {

	/**
	 * The level values are exact, case-sensitive strings, so a comparison with "info" in lower
	 * case won't match.
	 */
	public static final String INFO = "INFO";
	public static final String DEBUG = "DEBUG";
	public static final String WARN = "WARN";
	public static final String ERROR = "ERROR";
	public static final String LOG_EXCEPTION = "Exception";
	/**
	 * By name, keys come in start and completion pairs, for example createSiebelConnection and
	 * completedSiebelConnection, and migrateSiebelConnectionPropsStart and
	 * migrateSiebelConnectionPropsComplete; a new subtask would follow the same pairing.
	 */
	public static final String MIGRATION_CREATE_SIEBEL_CONNECTION_MESSAGE = "migration.subtask.createSiebelConnection.message";
	public static final String MIGRATION_COMPLETED_SIEBEL_CONNECTION_MESSAGE = "migration.subtask.completedSiebelConnection.message";
	public static final String MIGRATION_START_SIEBEL_CONNECTION_PROP = "migration.subtask.migrateSiebelConnectionPropsStart.message";
	public static final String MIGRATION_COMPLETED_SIEBEL_CONNECTION_PROP = "migration.subtask.migrateSiebelConnectionPropsComplete.message";
	public static final String MIGRATION_ERROR_MESSAGE = "migration.subtask.error.message";
	public static final String MIGRATION_SIEBELCONNECTION_ERROR = "migration.subtask.siebelConnection.error";
	/**
	 * The json keys cover separate failure kinds (general, file handling, I/O stream, unexpected
	 * or missing values, invalid input), so a caller can report which step failed.
	 */
	public static final String MIGRATION_JSON_ERROR = "migration.subtask.json.error";
	public static final String MIGRATION_JSON_FILE_HANDLING_ERROR = "migration.subtask.json.file.handling.error";
	public static final String MIGRATION_JSON_IO_STREAM_ERROR = "migration.subtask.json.io.stream.error";
	public static final String MIGRATION_JSON_UNEXPECTED_KEY_VALUE = "migration.subtask.json.unexpected.key.value";
	public static final String MIGRATION_JSON_KEY_VALUE = "migration.subtask.json.key.value";
	public static final String MIGRATION_JSON_MISSING_OBJECT_ERROR = "migration.subtask.json.missing.object.error";
	public static final String MIGRATION_JSON_FILE_NOT_EXIST_MESSAGE = "migration.subtask.jsonFileNotExist.message";
	public static final String MIGRATION_JSON_FILE_EXIST_MESSAGE = "migration.subtask.jsonFileExist.message";
	public static final String MIGRATION_JSON_INVALID_INPUT_ERROR = "migration.subtask.json.invalid.input.error";
	/**
	 * Unlike its neighbours, this constant lacks the MIGRATION_ prefix in its name, but its value
	 * uses the same migration.subtask prefix as every other key.
	 */
	public static final String LOG_JSON_ACTIVITY_LOG = "migration.subtask.json.activity.log";
	public static final String MIGRATION_SIEBEL_CONNECTION_PROP_JSON_ERROR = "migration.subtask.migrateSiebelConnectionProps.json.error";
	public static final String MIGRATION_CREATE_ACTIVITY = "migration.subtask.createActivity.message";
	public static final String MIGRATION_COMPLETED_ACTIVITY = "migration.subtask.completeActivity.message";
	public static final String MIGRATION_ACTIVITY_PROPERTIES = "migration.subtask.migrateProperties.message";
	public static final String MIGRATION_CREATE_SCHEMA_FOR_ACTIVITY_MESSAGE = "migration.subtask.createSchemaForActivity.message";
	public static final String MIGRATION_COMPLETE_SCHEMA_FOR_ACTIVITY_MESSAGE = "migration.subtask.completeSchemaForActivity.message";
	public static final String MIGRATION_WF_INTEGRATION_OBJECT_MESSAGE = "migration.subtask.wfIntegrationObject.message";
	public static final String MIGRATION_START = "migration.subtask.startMigration.message";
	public static final String MIGRATION_COMPLETED = "migration.subtask.completeMigration.message";
	/**
	 * These two keys use dots between words, while most keys here join words in camelCase before
	 * .message.
	 */
	public static final String MIGRATION_CREATE_CUSTOM_SCHEMA_FILE = "migration.subtask.create.custom.schema.file.message";
	public static final String MIGRATION_COMPLETED_CUSTOM_SCHEMA_FILE = "migration.subtask.completed.custom.schema.file.message";
	public static final String MIGRATION_BUSINESS_SERVICE_REQUEST_SCHEMA_MESSAGE = "migration.subtask.businessServiceRequestSchema.message";

	
}
