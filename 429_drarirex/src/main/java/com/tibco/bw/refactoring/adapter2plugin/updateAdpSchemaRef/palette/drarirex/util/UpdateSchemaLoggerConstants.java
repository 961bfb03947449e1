/*
 * Holds the level names and message keys used when logging a post-migration update of schemas,
 * shared resources, references and variables. The level constants are plain uppercase words. Each
 * message constant is a dotted key beginning with "postmigration." rather than finished text.
 * Fields of an interface are implicitly public, static and final, so they act as compile-time
 * constants for any class that implements or names this interface.
 */
package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.drarirex.util;

@SuppressWarnings({ "restriction", "javadoc" })
public interface UpdateSchemaLoggerConstants {
	// Level names carry no prefix, which keeps them apart from the dotted message keys below.
	public final String INFO = "INFO";
	public final String DEBUG = "DEBUG";
	public final String WARN = "WARN";
	public final String ERROR = "ERROR";
	
	// Every key starts with "postmigration."; all but this exception key also end in ".message",
	// so code that matches keys by suffix must handle this key separately.
	public final String POST_MIGRATION_EXCEPTION = "postmigration.exception";
	public final String POST_MIGRATION_JSON_OBJECT_POPULATED_MESSAGE = "postmigration.jsonObjectPopulated.message";
	public final String POST_MIGRATION_SCHEMA_UPDATE_STARTED_MESSAGE = "postmigration.schemaUpdateStarted.message";
	public final String POST_MIGRATION_SCHEMA_UPDATE_COMPLETED_MESSAGE = "postmigration.schemaUpdateCompleted.message";
	public final String POST_MIGRATION_REFERENCES_UPDATE_STARTED_MESSAGE = "postmigration.referencesUpdateStarted.message";
	public final String POST_MIGRATION_REFERENCES_UPDATE_COMPLETED_MESSAGE = "postmigration.referencesUpdateCompleted.message";
	public final String POST_MIGRATION_START_UPDATE_MESSAGE = "postmigration.processStart.message";
	public final String POST_MIGRATION_END_UPDATE_MESSAGE = "postmigration.processEnd.message";
	public final String POST_MIGRATION_SCHEMA_FILE_EXIST_MESSAGE = "postmigration.schemaFileExist.message";
	public final String POST_MIGRATION_SCHEMA_FILE_NOT_EXIST_MESSAGE = "postmigration.schemaFileNotExist.message";
	public final String POST_MIGRATION_SR_EXIST_MESSAGE = "postmigration.sharedResourceExist.message";
	public final String POST_MIGRATION_SR_NOT_EXIST_MESSAGE = "postmigration.sharedResourceNotExist.message";
	public final String POST_MIGRATION_UPDATING_REFERENCES_MESSAGE = "postmigration.updatingReferences.message";
	public final String POST_MIGRATION_UNABLE_TO_EXTRACT_UUID = "postmigration.unableToExtractUUID.message";
	// Variable keys mark themselves with "var" inside the middle segment, e.g.
	// "varupdatingReferences" beside "updatingReferences", so the two sets never collide.
	public final String POST_MIGRATION_UPDATING_VAR_REFERENCES_MESSAGE = "postmigration.varupdatingReferences.message";
	public final String POST_MIGRATION_JSON_OBJECT_POPULATED_VAR_MESSAGE = "postmigration.varjsonObjectPopulated.message";
	public final String POST_MIGRATION_VARIABLE_UPDATE_STARTED_MESSAGE = "postmigration.variableUpdateStarted.message";
	public final String POST_MIGRATION_VARIABLE_UPDATE_COMPLETED_MESSAGE = "postmigration.variableUpdateCompleted.message";
}
