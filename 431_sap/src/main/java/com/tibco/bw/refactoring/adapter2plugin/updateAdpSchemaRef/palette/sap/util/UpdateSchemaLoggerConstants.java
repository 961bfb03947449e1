/*
 * Defines the string constants for post-migration updates of SAP schema references. The constants
 * fall into two groups: four log level names and dotted message keys. The keys cover the whole
 * process, RFC schemas, IDoc schemas and variables. Each holder only declares values, so none of
 * them sets an order of calls.
 */
package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.sap.util;

public interface UpdateSchemaLoggerConstants {
	
	/**
	 * The level names are uppercase words whose text matches the constant names.
	 */
	public static final String INFO="INFO";
	public static final String DEBUG="DEBUG";
	public static final String WARN="WARN";
	public static final String ERROR="ERROR";
	
	/**
	 * These values are dotted keys rather than readable text, and all of them start with
	 * "postmigration.".
	 */
	public static final String POST_MIGRATION_EXCEPTION="postmigration.exception";
	/**
	 * The RFC, IDoc and variable groups each have a started key and a completed key.
	 */
	public static final String POST_MIGRATION_RFC_SCHEMA_UPDATE_STARTED_MESSAGE="postmigration.rfcschemaUpdateStarted.message";
	public static final String POST_MIGRATION_RFC_SCHEMA_UPDATE_COMPLETED_MESSAGE="postmigration.rfcschemaUpdateCompleted.message";
	public static final String POST_MIGRATION_RFC_REFERENCES_UPDATED_MESSAGE="postmigration.rfcreferencesUpdated.message";
	public static final String POST_MIGRATION_IDOC_SCHEMA_UPDATE_STARTED_MESSAGE="postmigration.idocschemaUpdateStarted.message";
	public static final String POST_MIGRATION_IDOC_SCHEMA_UPDATE_COMPLETED_MESSAGE="postmigration.idocschemaUpdateCompleted.message";
	public static final String POST_MIGRATION_IDOC_REFERENCES_UPDATED_MESSAGE="postmigration.idocreferencesUpdated.message";
	/**
	 * There is one JSON-object-populated key for each of the RFC, IDoc and variable kinds.
	 */
	public static final String POST_MIGRATION_JSON_OBJECT_POPULATED_RFC_MESSAGE="postmigration.rfcjsonObjectPopulated.message";
	public static final String POST_MIGRATION_JSON_OBJECT_POPULATED_IDOC_MESSAGE="postmigration.idocjsonObjectPopulated.message";
	public static final String POST_MIGRATION_JSON_OBJECT_POPULATED_VAR_MESSAGE="postmigration.varjsonObjectPopulated.message";
	public static final String POST_MIGRATION_START_UPDATE_MESSAGE="postmigration.processStart.message";
	public static final String POST_MIGRATION_END_UPDATE_MESSAGE="postmigration.processEnd.message";
	public static final String POST_MIGRATION_VARIABLE_UPDATE_STARTED_MESSAGE="postmigration.variableUpdateStarted.message";
	public static final String POST_MIGRATION_VARIABLE_UPDATE_COMPLETED_MESSAGE="postmigration.variableUpdateCompleted.message";
	public static final String POST_MIGRATION_UPDATING_RFC_REFERENCES_MESSAGE="postmigration.rfcupdatingReferences.message";
	public static final String POST_MIGRATION_UPDATING_IDOC_REFERENCES_MESSAGE="postmigration.idocupdatingReferences.message";
	public static final String POST_MIGRATION_UPDATING_VAR_REFERENCES_MESSAGE="postmigration.varupdatingReferences.message";
	
}
