/*
 * Log level names and message-bundle keys for logMsg, which resolves a key through
 * Messages.getString and fills it with MessageFormat only when arguments are given.
 */
package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.siebel.util;

/**
 * The Interface UpdateSchemaLoggerConstants.
 */
public interface UpdateSchemaLoggerConstants  {

	/**
	 * logMsg switches on these four level strings; any other type, or a null type or template,
	 * logs nothing.
	 */
	static final String INFO = "INFO";

	static final String DEBUG = "DEBUG";

	static final String WARN = "WARN";

	static final String ERROR = "ERROR";

	/**
	 * readJSONFile logs every open, parse and close failure under this key, passing the exception
	 * message as the only argument.
	 */
	static final String POST_MIGRATION_EXCEPTION = "postmigration.exception";

	static final String POST_MIGRATION_SCHEMA_UPDATE_STARTED_MESSAGE = "postmigration.schemaUpdateStarted.message";

	static final String POST_MIGRATION_SCHEMA_UPDATE_COMPLETED_MESSAGE = "postmigration.schemaUpdateCompleted.message";

	static final String POST_MIGRATION_REFERENCES_UPDATED_MESSAGE = "postmigration.referencesUpdated.message";

	static final String POST_MIGRATION_JSON_OBJECT_POPULATED_MESSAGE = "postmigration.jsonObjectPopulated.message";

	static final String POST_MIGRATION_START_UPDATE_MESSAGE = "postmigration.processStart.message";

	static final String POST_MIGRATION_END_UPDATE_MESSAGE = "postmigration.processEnd.message";

	static final String POST_MIGRATION_VARIABLE_UPDATE_STARTED_MESSAGE = "postmigration.variableUpdateStarted.message";

	static final String POST_MIGRATION_VARIABLE_UPDATE_COMPLETED_MESSAGE = "postmigration.variableUpdateCompleted.message";

	static final String POST_MIGRATION_SCHEMA_FILE_EXIST_MESSAGE = "postmigration.schemaFileExist.message";

	static final String POST_MIGRATION_SCHEMA_FILE_NOT_EXIST_MESSAGE = "postmigration.schemaFileNotExist.message";

	static final String POST_MIGRATION_UPDATING_REFERENCES_MESSAGE = "postmigration.updatingReferences.message";
}
