/*
 * Holds the log level names and the message keys that the DrariRex migration code passes to its
 * logger. The helper in this package, for instance, calls MigrationHelper.logMsg with INFO, one of
 * these keys and an argument array such as the resource name. The keys are dotted strings, not
 * message text.
 */
package com.tibco.bw.tools.migrator.v6.palette.drarirex.utils;

public interface DrariRexLogMessageConstants {
	
	
    /**
     * Level names passed as the second argument of MigrationHelper.logMsg; the shared resource
     * helper shown here passes only INFO.
     */
    public static final String INFO = "INFO";
    public static final String DEBUG = "DEBUG";
    public static final String WARN = "WARN";
    public static final String ERROR = "ERROR";
    /**
     * Message keys grouped by subtask: shared resource creation, JSON override file handling, and
     * activity migration.
     */
    public static final String CREATE_SHARED_RESOURCE = "migration.subtask.createSharedResource.message";
    public static final String MIGRATE_SHARED_RESOURCE_PROPERTIES = "migration.subtask.createSharedResourceProperties.message";
    public static final String CREATE_SHARED_RESOURCE_COMPLETED = "migration.subtask.createSharedResourceComplete.message";
    public static final String JSON_FILE_FOUND = "migration.subtask.json.file.found";
    public static final String JSON_FILE_NOT_FOUND = "migration.subtask.json.file.not.found";
    public static final String JSON_ERROR = "migration.subtask.json.error";
    public static final String JSON_READING_ERROR = "migration.subtask.migrateConfigProps.json.error";
    public static final String JSON_IO_STREAM_ERROR = "migration.subtask.json.io.stream.error";
    public static final String JSON_UNEXPECTED_KEY = "migration.subtask.json.unexpected.key";
    public static final String JSON_MISSING_OBJECT_ERROR = "migration.subtask.json.missing.object.error";
    public static final String JSON_KEY_VALUE = "migration.subtask.json.key.value";
    public static final String CREATE_ACTIVITY = "migration.subtask.createActivity.message";
    public static final String MIGRATE_ACTIVITY_PROPERTIES = "migration.subtask.createActivityProperties.message";
    public static final String ACTIVITY_MIGRATION_COMPLETED = "migration.subtask.createActivityComplete.message";
    public static final String ACTIVITY_MIGRATION_ERROR = "migration.subtask.error.message";

}
