/*
 * Holds the string constants used for migration logging. Four are level names passed as the level
 * argument of MigrationHelper.logMsg. The rest are message keys, passed along with an Object array
 * of values for the message, as the shared resource helper does with the resource name and the
 * JSON file name.
 */
package com.tibco.bw.tools.migrator.v6.palette.drarirex.utils;

public interface DrariRexLogMessageConstants {

    // Log Level Constants
    public static final String INFO = "INFO";

    /**
     * The shared resource helper in this package logs every one of its progress steps at INFO, not
     * at this level.
     */
    public static final String DEBUG = "DEBUG";

    public static final String WARN = "WARN";

    public static final String ERROR = "ERROR";

    // Log Msg Constants

    public static final String CREATE_SHARED_RESOURCE = "migration.subtask.createSharedResource.message";

    /**
     * Logged at INFO with the resource name as its only argument, before any property of the
     * shared resource is read.
     */
    public static final String MIGRATE_SHARED_RESOURCE_PROPERTIES = "migration.subtask.createSharedResourceProperties.message";

    public static final String CREATE_SHARED_RESOURCE_COMPLETED = "migration.subtask.createSharedResourceComplete.message";

    // log Msg JSON Related
    public static final String JSON_FILE_FOUND = "migration.subtask.json.file.found";

    public static final String JSON_FILE_NOT_FOUND = "migration.subtask.json.file.not.found";

    public static final String JSON_ERROR = "migration.subtask.json.error";

    public static final String JSON_READING_ERROR = "migration.subtask.migrateConfigProps.json.error";

    public static final String JSON_IO_STREAM_ERROR = "migration.subtask.json.io.stream.error";

    public static final String JSON_UNEXPECTED_KEY = "migration.subtask.json.unexpected.key";

    public static final String JSON_MISSING_OBJECT_ERROR = "migration.subtask.json.missing.object.error";

    public static final String JSON_KEY_VALUE = "migration.subtask.json.key.value";

    // Activity Migration related
    public static final String CREATE_ACTIVITY = "migration.subtask.createActivity.message";

    public static final String MIGRATE_ACTIVITY_PROPERTIES = "migration.subtask.createActivityProperties.message";

    public static final String ACTIVITY_MIGRATION_COMPLETED = "migration.subtask.createActivityComplete.message";

    public static final String ACTIVITY_MIGRATION_ERROR = "migration.subtask.error.message";

    /**
     * The next two keys repeat the values of JSON_KEY_VALUE and JSON_MISSING_OBJECT_ERROR, so
     * either name produces the same message.
     */
    public static final String MIGRATION_INVALID_JSON_KEY_VALUE_PAIR = "migration.subtask.json.invalid.key.value";

    public static final String MIGRATION_JSON_KEY_VALUE = "migration.subtask.json.key.value";

    public static final String MIGRATION_JSON_MISSING_OBJECT_ERROR = "migration.subtask.json.missing.object.error";

}
