/*
 * String constants for post-migration logging: four log level names and a set of dotted message
 * keys for the stages of a schema and reference update run. The code only defines the values; how
 * they are resolved to text is decided by whoever reads them.
 */
package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.tux.util;

public interface UpdateSchemaLoggerConstants  {
	
	
	/**
	 * Level names are upper-case words, one per severity from INFO to ERROR.
	 */
	public static final String INFO = "INFO";
	public static final String DEBUG = "DEBUG";
	public static final String WARN = "WARN";
	public static final String ERROR = "ERROR";
	
	/**
	 * Every key starts with "postmigration.", and every key except the exception key ends in
	 * ".message".
	 */
	public static final String POST_MIGRATION_EXCEPTION = "postmigration.exception";
	public static final String POST_MIGRATION_JSON_OBJECT_POPULATED_MESSAGE = "postmigration.jsonObjectPopulated.message";
	public static final String POST_MIGRATION_SCHEMA_UPDATE_STARTED_MESSAGE = "postmigration.schemaUpdateStarted.message";
	public static final String POST_MIGRATION_SCHEMA_UPDATE_COMPLETED_MESSAGE = "postmigration.schemaUpdateCompleted.message";
	public static final String POST_MIGRATION_REFERENCES_UPDATE_STARTED_MESSAGE = "postmigration.referencesUpdateStarted.message";
	public static final String POST_MIGRATION_REFERENCES_UPDATE_COMPLETED_MESSAGE = "postmigration.referencesUpdateCompleted.message";
	/**
	 * The value says processStart even though the constant name says START_UPDATE. Any lookup goes
	 * by the value.
	 */
	public static final String POST_MIGRATION_START_UPDATE_MESSAGE = "postmigration.processStart.message";
	
	/**
	 * Pairs with the processStart key above as processEnd.
	 */
	public static final String POST_MIGRATION_END_UPDATE_MESSAGE = "postmigration.processEnd.message";
	public static final String POST_MIGRATION_START_FOR_ACTIVITY_MESSAGE = "postmigration.startForActivity.message";
	public static final String POST_MIGRATION_END_FOR_ACTIVITY_MESSAGE = "postmigration.endForActivity.message";
	public static final String POST_MIGRATION_SCHEMA_FILE_EXIST_MESSAGE = "postmigration.schemaFileExist.message";
	public static final String POST_MIGRATION_SCHEMA_FILE_NOT_EXIST_MESSAGE = "postmigration.schemaFileNotExist.message";
	public static final String POST_MIGRATION_SR_EXIST_MESSAGE = "postmigration.sharedResourceExist.message";
	public static final String POST_MIGRATION_SR_NOT_EXIST_MESSAGE = "postmigration.sharedResourceNotExist.message";
	public static final String POST_MIGRATION_UPDATING_REFERENCES_MESSAGE = "postmigration.updatingReferences.message";
}
