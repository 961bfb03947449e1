package com.tibco.bw.tools.migrator.v6.palette.tux.utils;

/**
 * Log levels and message keys for migration logging. The level strings are passed as the level
 * argument of TuxMigrationHelper.logMsg, together with one of these keys and an Object[] of values
 * for the message. For example, INVALID_HEADER_FILE is passed with the offending File, and
 * PROJECT_REFRESH_ERROR with the exception message.
 */
public interface ITuxLoggersConstants {

	// Logger
	public static final String INFO = "INFO";
	public static final String DEBUG = "DEBUG";
	public static final String WARN ="WARN";
	public static final String ERROR = "ERROR";
	public static final String LOG_EXCEPTION = "Exception";
	
	public static final String CREATE_ACTIVITY = "migration.subtask.createActivity.message";
	public static final String MIGRATION_COMPLETED = "migration.subtask.complete.message";
	public static final String MIGRATE_PROPERTIES = "migration.subtask.migrateProperties.message";
	public static final String NO_SERVICE_FOUND = "migration.subtask.noServiceDefined.message";

	/**
	 * INVALID_HEADER_FILE is logged both when a header file fails the regular-file check before
	 * parsing and when it fails again during the XSD lookup.
	 */
	public static final String INVALID_HEADER_FILE = "migration.subtask.invalid.headerFile.error";
	public static final String INVALID_HEADER_FILE_PATH = "migration.subtask.invalid.headerFilePath.error";
	public static final String HEADER_FILE_DOES_NOT_EXIST = "migration.subtask.headerFile.notexist.error";
	/**
	 * Logged with two arguments: the header file and its direction, "input" or "output".
	 */
	public static final String VALID_HEADER_FILE = "migration.subtask.valid.headerFile.message";
	public static final String ALREADY_EXIST_XSD_FILE = "migration.subtask.xsdFile.already.exist.message";
	public static final String PROJECT_REFRESH_ERROR = "migration.subtask.refresh.project.error";
	/**
	 * Logged with the direction ("Input" or "Output") and the XSD file name that was set on the
	 * activity.
	 */
	public static final String XSD_FILE_ASSIGNED_TO_ACTIVITY = "migration.subtask.xsdFile.activity.assign.message"; 

	public static final String MIGRATION_CREATE_TUXEDO_CONNECTION_MESSAGE = "migration.subtask.createTuxedoConnection.message";
	public static final String MIGRATION_COMPLETED_TUXEDO_CONNECTION_MESSAGE = "migration.subtask.completedTuxedoConnection.message";
	public static final String MIGRATION_TUXEDO_CONNECTION_ALREADY_PRESENT_MESSAGE = "migration.subtask.alreadyPresentTuxedoConnection.message";	
	public static final String MIGRATION_CREATE_SCHEMA_RESOURCE_MESSAGE = "migration.subtask.createSchemaResource.message";
	public static final String MIGRATION_COMPLETED_SCHEMA_RESOURCE_MESSAGE = "migration.subtask.completedSchemaResource.message";	
	public static final String MIGRATION_SCHEMA_RESOURCE_ALREADY_EXIST = "migration.subtask.alreadyExistSchemaResource.message";	
	/**
	 * Keys used by the JSON configuration reading; the files shown do not use them.
	 */
	public static final String MIGRATION_JSON_ERROR = "migration.subtask.json.error";
	public static final String MIGRATION_JSON_FILE_HANDLING_ERROR = "migration.subtask.json.file.handling.error";
	public static final String MIGRATION_JSON_IO_STREAM_ERROR = "migration.subtask.json.io.stream.error";
	public static final String MIGRATION_JSON_UNEXPECTED_KEY_VALUE ="migration.subtask.json.unexpected.key.value";	
	public static final String MIGRATION_JSON_KEY_VALUE ="migration.subtask.json.key.value";
	public static final String MIGRATION_JSON_MISSING_OBJECT_ERROR ="migration.subtask.json.missing.object.error";
	public static final String MIGRATION_JSON_FILE_NOT_EXIST_MESSAGE ="migration.subtask.jsonFileNotExist.message";
	public static final String MIGRATION_JSON_FILE_EXIST_MESSAGE = "migration.subtask.jsonFileExist.message";
	
	public static final String MIGRATION_TUXCONNECTION_PROP_JSON_ERROR = "migration.subtask.migrateTuxConnectionProps.json.error";
	public static final String MIGRATION_JSON_INVALID_INPUT_ERROR = "migration.subtask.json.invalid.input.error";
	public static final String LOG_JSON_ACTIVITY_LOG = "migration.subtask.json.activity.log";
}
