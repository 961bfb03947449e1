/*
 * Holds message keys rather than message text. DrariRexMigrationHelper.logMsg looks each key up
 * through Messages.getString, and fills the template with MessageFormat when arguments are given.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.drarirex.util;

/**
 * This interface contains the migration status messages.
 *
 */
@SuppressWarnings("javadoc")
public interface DrariRexLogMessageConstants {

	/**
	 * The helper's error paths log this key with one argument, the caught exception's message.
	 */
	public static final String EXCEPTION = "migration.subtask.exception";
	
	/**
	 * Keys for progress steps while building a shared resource.
	 */
	public static final String CREATE_SHARED_RESOURCE = "migration.subtask.createSharedResource.message";
	public static final String MIGRATE_SHARED_RESOURCE_PROPERTIES = "migration.subtask.createSharedResourceProperties.message";
	public static final String CREATE_SHARED_RESOURCE_COMPLETED = "migration.subtask.createSharedResourceComplete.message";

	/**
	 * Keys for finding, reading and checking a JSON input file.
	 */
	public static final String JSON_FILE_FOUND = "migration.subtask.json.file.found";
	public static final String JSON_FILE_NOT_FOUND = "migration.subtask.json.file.not.found";
	public static final String JSON_ERROR = "migration.subtask.json.error";
	public static final String JSON_READING_ERROR = "migration.subtask.migrateConfigProps.json.error";
	public static final String JSON_IO_STREAM_ERROR = "migration.subtask.json.io.stream.error";
	public static final String JSON_UNEXPECTED_KEY = "migration.subtask.json.unexpected.key";
	public static final String JSON_MISSING_OBJECT_ERROR = "migration.subtask.json.missing.object.error";
	public static final String JSON_KEY_VALUE = "migration.subtask.json.key.value";
	
	/**
	 * Keys for progress steps while building an activity.
	 */
	public static final String CREATE_ACTIVITY = "migration.subtask.createActivity.message";
	public static final String MIGRATE_ACTIVITY_PROPERTIES = "migration.subtask.createActivityProperties.message";
	public static final String ACTIVITY_CREATION_COMPLETED = "migration.subtask.completeActivity.message";
	
}
