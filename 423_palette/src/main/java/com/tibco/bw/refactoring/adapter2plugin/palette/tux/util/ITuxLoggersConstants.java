/*
 * String constants for the Tuxedo migration's log calls: four level names and a set of dotted
 * message identifiers, grouped by migration step (activity, header and XSD files, Tuxedo
 * connection, schema resource, JSON configuration). CommonUtilities passes a level and an
 * identifier to TuxMigrationHelper.logMsg together with an Object[] of arguments. The arguments
 * supplied for an identifier therefore have to fit that message wherever it is used.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.tux.util;

public interface ITuxLoggersConstants {

	/**
	 * Level names are plain strings passed as the second argument of logMsg; CommonUtilities uses
	 * INFO for progress and file checks and ERROR for failed saves.
	 */
	public static final String INFO = "INFO";
	public static final String DEBUG = "DEBUG";
	public static final String WARN = "WARN";
	public static final String ERROR = "ERROR";
	
	/**
	 * Paired with ERROR in writeResource, with the exception message as the only argument.
	 */
	public static final String LOG_EXCEPTION = "Exception";
	
	public static final String MIGRATION_CREATE_ACTIVITY = "migration.subtask.createActivity.message";
	
	public static final String MIGRATION_COMPLETED_ACTIVITY = "migration.subtask.completeActivity.message";

	public static final String MIGRATION_ACTIVITY_PROPERTIES = "migration.subtask.migrateProperties.message";

	public static final String NO_SERVICE_FOUND = "migration.subtask.noServiceDefined.message";

	/**
	 * Used with one argument, the rejected File, both by validateFile and by getXSDFileName.
	 */
	public static final String INVALID_HEADER_FILE = "migration.subtask.invalid.headerFile.error";
	
	public static final String ALREADY_EXIST_XSD_FILE = "migration.subtask.xsdFile.already.exist.message";

	public static final String HEADER_FILE_DOES_NOT_EXIST = "migration.subtask.headerFile.notexist.error";

	/**
	 * Used with two arguments: the header File, then a lower-case input or output.
	 */
	public static final String VALID_HEADER_FILE = "migration.subtask.valid.headerFile.message";

	public static final String PROJECT_REFRESH_ERROR = "migration.subtask.refresh.project.error";
	/**
	 * Used with two arguments: Input or Output, then the XSD file name assigned to the activity.
	 */
	public static final String XSD_FILE_ASSIGNED_TO_ACTIVITY = "migration.subtask.xsdFile.activity.assign.message";
	
	
	public static final String MIGRATION_CREATE_TUXEDO_CONNECTION_MESSAGE = "migration.subtask.createTuxedoConnection.message";

	public static final String MIGRATION_COMPLETED_TUXEDO_CONNECTION_MESSAGE = "migration.subtask.completedTuxedoConnection.message";
	
	// Tuxedo Connection resource
	public static final String MIGRATION_START_TUXEDO_CONNECTION_PROP = "migration.subtask.migrateTuxedoConnectionPropsStart.message";

	public static final String MIGRATION_COMPLETED_TUXEDO_CONNECTION_PROP = "migration.subtask.migrateTuxedoConnectionPropsComplete.message";

	// SchemaResource
	public static final String MIGRATION_CREATE_SCHEMA_RESOURCE_MESSAGE = "migration.subtask.createSchemaResource.message";

	public static final String MIGRATION_COMPLETED_SCHEMA_RESOURCE_MESSAGE = "migration.subtask.completedSchemaResource.message";
	
	public static final String MIGRATION_SCHEMA_RESOURCE_ALREADY_EXIST = "migration.subtask.alreadyExistSchemaResource.message";

	// JSON
	public static final String MIGRATION_JSON_ERROR = "migration.subtask.json.error";

	public static final String MIGRATION_JSON_FILE_HANDLING_ERROR = "migration.subtask.json.file.handling.error";

	public static final String MIGRATION_JSON_IO_STREAM_ERROR = "migration.subtask.json.io.stream.error";

	public static final String MIGRATION_JSON_UNEXPECTED_KEY_VALUE = "migration.subtask.json.unexpected.key.value";

	public static final String MIGRATION_JSON_KEY_VALUE = "migration.subtask.json.key.value";

	public static final String MIGRATION_JSON_MISSING_OBJECT_ERROR = "migration.subtask.json.missing.object.error";

	public static final String MIGRATION_JSON_FILE_NOT_EXIST_MESSAGE = "migration.subtask.jsonFileNotExist.message";
	
	public static final String MIGRATION_JSON_FILE_EXIST_MESSAGE = "migration.subtask.jsonFileExist.message";
	
	public static final String MIGRATION_TUXCONNECTION_PROP_JSON_ERROR = "migration.subtask.migrateTuxConnectionProps.json.error";

	public static final String MIGRATION_JSON_INVALID_INPUT_ERROR = "migration.subtask.json.invalid.input.error";
	
	public static final String LOG_JSON_ACTIVITY_LOG = "migration.subtask.json.activity.log";

	public static final String MIGRATION_SETTING_IP_OP_FOR_ACTIVITY = "migration.subtask.settingInputOutputForActivity.message";
	
	public static final String MIGRATION_COMPLETED_SETTING_IP_OP_FOR_ACTIVITY = "migration.subtask.completedInputOutputForActivity.message";
	
	public static final String MIGRATION_CREATING_IP_OP_XSD = "migration.subtask.creatingInputOutputXSD.message";
	
	public static final String MIGRATION_COMPLETED_CREATING_IP_OP_XSD = "migration.subtask.completedCreatingInputOutputXSD.message";


	
	
}
