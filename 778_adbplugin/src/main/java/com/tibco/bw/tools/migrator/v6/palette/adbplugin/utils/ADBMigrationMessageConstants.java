/*
 * Collects the string keys for the progress, warning and error messages the ADB migration reports:
 * creating the configuration and JDBC resource, problems with the JSON file and its content,
 * invalid polling and record settings, creating and renaming activities, and completion. The
 * values are dotted key strings, not message text; only MIGRATION_EXCEPTION_MESSAGE holds a plain
 * word. Every member is static final, so callers read them through the class name.
 */
package com.tibco.bw.tools.migrator.v6.palette.adbplugin.utils;

public class ADBMigrationMessageConstants {

	public static final String MIGRATION_CREATE_ADBCONFIG_MESSAGE = "migration.subtask.createADBConfig.message";
	public static final String MIGRATION_CREATE_JDBC_RESOURCE_MESSAGE = "migration.subtask.createJDBCResource.message";
	/**
	 * The JSON keys are split into a general error, an error specific to ADB configuration
	 * properties, an unexpected key, an informational note and a missing object, so each case can
	 * be reported on its own.
	 */
	public static final String MIGRATION_JSON_ERROR_MESSAGE = "migration.subtask.json.error";
	public static final String MIGRATION_JSON_ADBCONFIG_ERROR_MESSAGE = "migration.subtask.migrateADBConfigProps.json.error";
	public static final String MIGRATION_JSON_UNEXPECTED_KEY_VALUE = "migration.subtask.json.unexpectedKey";
	public static final String MIGRATION_JSON_MESSAGE = "migration.subtask.json.info";
	public static final String MIGRATION_JSON_MISSING_OBJECT_ERROR = "migration.subtask.json.missing.object.error";
	public static final String MIGRATION_CREATE_ACTIVITY_MESSAGE = "migration.subtask.createActivity.message";
	public static final String MIGRATION_COMPLETE_MESSAGE = "migration.subtask.complete.message";
	/**
	 * This key, and the rename and mapper keys below, have the same values as the like-named
	 * fields in ADBMigrationConstants.
	 */
	public static final String MIGRATION_ERROR_MESSAGE = "migration.subtask.error.message";
	public static final String MIGRATION_CONN_ERROR_MESSAGE = "migration.subtask.connection.error.message";
	/**
	 * One key per rejected polling setting: batch size, records per event and interval.
	 */
	public static final String MIGRATION_INVALID_POLLINGBATCH_ERROR_MESSAGE = "migration.subtask.invalid_pollingBatchSize.message";
	public static final String MIGRATION_INVALID_RECORDPEREVENT_ERROR_MESSAGE = "migration.subtask.invalid_recordPerEvent.message";
	public static final String MIGRATION_INVALID_POLLINGINTERVAL_ERROR_MESSAGE = "migration.subtask.invalid_pollingInterval.message";
	public static final String MIGRATION_RENAME_ACTIVITY_NEWNAME_MESSAGE = "migration.subtask.renamingActivityWithNewName.message";
	public static final String MIGRATION_CREATE_MAPPER_ACTIVITY_MESSAGE = "migration.subtask.createMapperActivity.message";
	/**
	 * One error key for each JDBC setting: driver, URL, user name and password.
	 */
	public static final String MIGRATION_JDBC_DRIVER_ERROR_MESSAGE = "migration.subtask.error.jdbcDriver.message";
	public static final String MIGRATION_JDBC_URL_ERROR_MESSAGE = "migration.subtask.error.jdbcURL.message";
	public static final String MIGRATION_JDBC_USERNAME_ERROR_MESSAGE = "migration.subtask.error.jdbcUname.message";
	public static final String MIGRATION_JDBC_PASSWORD_ERROR_MESSAGE = "migration.subtask.error.jdbcPwd.message";
	/**
	 * Same text as ADBMigrationConstants.LOG_EXCEPTION.
	 */
	public static final String MIGRATION_EXCEPTION_MESSAGE = "Exception";
	/**
	 * Paired keys for whether the JSON file was found, followed by the key for reading the
	 * activity mapper flag from it.
	 */
	public static final String MIGRATION_JSON_FILE_NOT_EXISTS_MESSAGE = "migration.subtask.jsonFileNotExists.message";
	public static final String MIGRATION_JSON_FILE_EXISTS_MESSAGE = "migration.subtask.jsonFileExists.message";
	public static final String MIGRATION_JSON_READ_ACTIVITY_MAPPER_FLAG = "migration.subtask.json.read.activity.mapper.flag";

}
