/*
 * Level names used by SchemaUpdateHelper.logMsg to choose the logger method, and message keys
 * passed to Messages.getString and then to MessageFormat. The level strings are matched exactly in
 * logMsg's switch, so any other value logs nothing. The key constants must exist in the messages
 * bundle that Messages reads. POST_MIGRATION_EXCEPTION is the key used when writing a schema file
 * or refreshing it fails, with the exception message as its only argument.
 */
package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.adbplugin.util;

public interface UpdateSchemaLoggerConstants {
	/**
	 * These four are switch case labels in logMsg, so they must stay compile-time constant
	 * strings.
	 */
	String INFO = "INFO" , DEBUG = "DEBUG",WARN = "WARN",ERROR = "ERROR";
	
	String POST_MIGRATION_EXCEPTION = "postmigration.exception";
		String POST_MIGRATION_JSON_OBJECT_POPULATED_MESSAGE = "postmigration.jsonObjectPopulated.message";
		String POST_MIGRATION_SCHEMA_UPDATE_STARTED_MESSAGE = "postmigration.schemaUpdateStarted.message";
		String POST_MIGRATION_SCHEMA_UPDATE_COMPLETED_MESSAGE = "postmigration.schemaUpdateCompleted.message";
		String POST_MIGRATION_REFERENCES_UPDATE_STARTED_MESSAGE = "postmigration.referencesUpdateStarted.message";
		String POST_MIGRATION_REFERENCES_UPDATE_COMPLETED_MESSAGE = "postmigration.referencesUpdateCompleted.message";
		String POST_MIGRATION_START_UPDATE_MESSAGE = "postmigration.processStart.message";
		String POST_MIGRATION_END_UPDATE_MESSAGE = "postmigration.processEnd.message";
		String POST_MIGRATION_SCHEMA_FILE_EXIST_MESSAGE = "postmigration.schemaFileExist.message";
		String POST_MIGRATION_SCHEMA_FILE_NOT_EXIST_MESSAGE = "postmigration.schemaFileNotExist.message";
		String POST_MIGRATION_SR_EXIST_MESSAGE= "postmigration.sharedResourceExist.message";
		String POST_MIGRATION_SR_NOT_EXIST_MESSAGE= "postmigration.sharedResourceNotExist.message";
		String POST_MIGRATION_UPDATING_REFERENCES_MESSAGE= "postmigration.updatingReferences.message";
		String POST_MIGRATION_UNABLE_TO_EXTRACT_UUID= "postmigration.unableToExtractUUID.message";
		String POST_MIGRATION_ADB_SERVICE_NOT_EXIST_MESSAGE= "postmigration.adbServiceNotExist.message";
		String POST_MIGRATION_SCHEMAFILE_INLINE_VARIABLE_XSD_DELETED= "postmigration.schemaFileForInlineVariableDeleted.message";
}
