/*
 * Holds string keys that name migration progress and error messages for the Siebel palette
 * migration. The values are lookup keys, not display text, so renaming a value breaks its match
 * with any message entry that still uses the old key. Each constant is a compile-time String, so
 * any code that references it gets the value inlined when it is compiled.
 */
package com.tibco.bw.tools.migrator.v6.palette.siebel.utils;

/**
 * Holds the resource keys of the Siebel migration messages.
 */
public class SiebelMigrationMessageConstants {

    /**
     * Key for the step that creates a migrated activity. It sits beside the generic error and
     * completion keys that follow it.
     */
    public static final String MIGRATION_CREATE_ACTIVITY_MESSAGE = "migration.subtask.createActivity.message";
    public static final String MIGRATION_ERROR_MESSAGE = "migration.subtask.error.message";
    public static final String MIGRATION_COMPLETE_MESSAGE = "migration.subtask.complete.message";
    /**
     * The keys from here through the completion key below cover the Siebel connection: creating
     * it, moving its properties, reporting JSON errors while reading those properties, and
     * finishing.
     */
    public static final String MIGRATION_CREATE_SIEBELCONNECTION_MESSAGE = "migration.subtask.createSiebelConnection.message";
    public static final String MIGRATION_SIEBELCONNECTION_PROP_MESSAGE = "migration.subtask.migrateSiebelConnectionProps.message";
    public static final String MIGRATION_SIEBELCONNECTION_PROP_JSON_ERROR = "migration.subtask.migrateSiebelConnectionProps.json.error";
    public static final String MIGRATION_SIEBELCONNECTION_ERROR = "migration.subtask.siebelConnection.error";
    public static final String MIGRATION_COMPLETE_SIEBELCONNECTION_MESSAGE = "migration.subtask.completeSiebelConnection.message";
    /**
     * The keys from here through the stream error key report failures met while reading JSON
     * migration input. They cover invalid input, a missing object, an unexpected or invalid
     * key/value pair, file handling, and I/O stream problems.
     */
    public static final String MIGRATION_JSON_ERROR = "migration.subtask.json.error";
    public static final String MIGRATION_JSON_INVALID_INPUT_ERROR = "migration.subtask.json.invalid.input.error";
    public static final String MIGRATION_JSON_MISSING_OBJECT_ERROR = "migration.subtask.json.missing.object.error";
    public static final String MIGRATION_JSON_UNEXPECTED_KEY_VALUE = "migration.subtask.json.unexpected.key.value";
    public static final String MIGRATION_JSON_KEY_VALUE = "migration.subtask.json.key.value";
    public static final String MIGRATION_INVALID_JSON_KEY_VALUE_PAIR = "migration.subtask.json.invalid.key.value";
    public static final String MIGRATION_JSON_FILE_HANDLING_ERROR = "migration.subtask.json.file.handling.error";
    public static final String MIGRATION_JSON_IO_STREAM_ERROR = "migration.subtask.json.io.stream.error";
    /**
     * The start and completion keys for wrapper schema generation are used as a pair around that
     * step.
     */
    public static final String MIGRATION_GENERATE_WRAPPER_SCHEMA_MESSAGE = "migration.subtask.generateWrapperSchema.message";
    public static final String MIGRATION_GENERATE_WRAPPER_SCHEMA_COMPLETED_MESSAGE = "migration.subtask.generateWrapperSchema.completed.message";
    public static final String MIGRATION_RENAME_ACTIVITY_NEWNAME_MESSAGE = "migration.subtask.renamingActivityWithNewName.message";
    public static final String MIGRATION_CREATE_MAPPER_ACTIVITY_MESSAGE = "migration.subtask.createMapperActivity.message";
    /**
     * The not-exist and exist keys let the caller report either outcome of checking whether a JSON
     * file is present.
     */
    public static final String MIGRATION_JSON_FILE_NOT_EXIST_MESSAGE = "migration.subtask.jsonFileNotExist.message";
    public static final String MIGRATION_JSON_FILE_EXIST_MESSAGE = "migration.subtask.jsonFileExist.message";
    /**
     * The keys from here down name messages for schema work on individual request kinds and
     * activities. The create and complete keys come in pairs around each step.
     */
    public static final String MIGRATION_BUSINESS_SERVICE_REQUEST_SCHEMA_MESSAGE = "migration.subtask.businessServiceRequestSchema.message";
    public static final String MIGRATION_SERVER_AND_ASYNC_SERVER_REQUEST_MESSAGE = "migration.subtask.serverAndAsyncServerRequest.message";
    public static final String MIGRATION_WF_INTEGRATION_OBJECT_MESSAGE = "migration.subtask.wfIntegrationObject.message";
    public static final String MIGRATION_CREATE_SCHEMA_FOR_ACTIVITY_MESSAGE = "migration.subtask.createSchemaForActivity.message";
    public static final String MIGRATION_COMPLETE_SCHEMA_FOR_ACTIVITY_MESSAGE = "migration.subtask.completeSchemaForActivity.message";
	/**
	 * The custom schema file keys are also a start/finish pair. Their values end in ".message"
	 * like most keys above.
	 */
	public static final String MIGRATION_CREATE_CUSTOM_SCHEMA_FILE = "migration.subtask.create.custom.schema.file.message";
	public static final String MIGRATION_COMPLETED_CUSTOM_SCHEMA_FILE = "migration.subtask.completed.custom.schema.file.message";
    

}
