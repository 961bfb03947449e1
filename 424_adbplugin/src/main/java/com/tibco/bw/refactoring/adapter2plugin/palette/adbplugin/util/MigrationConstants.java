/*
 * Holds the string and QName constants for the ADB plugin migration: log level labels, shared
 * resource names and file extensions, activity identifiers, type names, punctuation and regex
 * fragments, log message identifiers and JSON-related markers. The class has no methods or state,
 * only static finals. The String fields are compile-time constants that Java inlines into the
 * classes using them, so those classes must be recompiled after a value changes; the QName fields
 * are read at run time.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.util;

import javax.xml.namespace.QName;

public class MigrationConstants {

	public static final String INFO = "INFO";
	public static final String DEBUG = "DEBUG";
	public static final String WARN = "WARN";
	public static final String ERROR = "ERROR";

	// CONSTANTS
	public static final String ADBCONFIG_SHARED_RESOURCE_NAME = "ADBPluginConnection";
	/**
	 * Uses the three-argument QName constructor (namespace URI, local part, prefix), with
	 * ADBCONFIG_SHARED_RESOURCE_NAME as the local part, so changing that string also changes this
	 * QName.
	 */
	public static final QName ADBCONFIG_QNAME = new QName(
			"http://ns.tibco.com/bw/sharedresource/adbplugin", ADBCONFIG_SHARED_RESOURCE_NAME,
			"adbplugin");
	public static final QName JDBC_DATA_SOURCE_TYPE_QNAME = new QName(
			"http://xsd.tns.tibco.com/amf/models/sharedresource/jdbc", "JdbcDataSource", "jdbc");
	public static final String ADBCONFIG_FILE_NAME_EXTENSION = "adbResource";
	public static final String JDBC_RESOURCE_FILE_EXTENSION = "jdbcResource";
	
	// ACTIVITY IDs
	public static final String SUBSCIBER_ACT_ID = "bw.adbplugin.dataeventpoller";
	public static final String PUBLISHER_ACT_ID = "bw.adbplugin.datamerger";
	public static final String REQUESTER_ACT_ID = "bw.adbplugin.datarequester";

	// DEFAULT PROPERTY
	public static final String DEFAULT_SR_PROP = "adbConfigProperty";

	// JDBC TYPES
	public static final String STRING_TYPE = "string";
	public static final String INT_TYPE = "int";
	public static final String LONG_TYPE = "long";
	public static final String FLOAT_TYPE = "float";
	public static final String DOUBLE_TYPE = "double";
	public static final String BOOLEAN_TYPE = "boolean";
	public static final String DATE_TYPE = "date";
	public static final String TIME_TYPE = "time";
	public static final String PWD_TYPE = "password";
	
	// COMMON CONSTANTS
	public static final String DOT = ".";
	public static final String SEMICOLON = ";";
	public static final String COLON = ":";
	public static final String EQUAL = "=";
	public static final String PERCENT_PRECENT = "%%";
	public static final String FWD_SLASH = "/";
	public static final String EMPTY_STRING = "";
	/**
	 * Despite the doubled name, the Java literal holds one backslash character.
	 */
	public static final String BSLASH_BSLASH = "\\";
	/**
	 * Holds a backslash and a pipe; as a regular expression it matches a literal pipe, whereas a
	 * bare | would mean alternation.
	 */
	public static final String BSLASH_BSLASH_OR = "\\|";
	public static final String EXCLAMATORY = "!";
	public static final String UNDERSCORE = "_";
	public static final String HYPHEN = "-";
	public static final String HASH = "#";
	public static final String DOUBLE_UNDERSCORE = "__";
	/**
	 * As regular expressions, this and the next two escape the dot, the opening parenthesis and
	 * the caret, so each matches that character literally instead of any character, a group start
	 * or a line start.
	 */
	public static final String BSLASH_BSLASH_DOT = "\\.";
	public static final String BSLASH_BSLASH_OPENBRACKET = "\\(";
	public static final String BSLASH_BSLASH_CARET = "\\^";
	public static final String CURLY_BRACKET_CLOSE = "}";
	public static final String SQUARE_BRACKET_OPEN = "[";
	public static final String SQUARE_BRACKET_CLOSE = "]";
	public static final String BSLASH_BSLASH_COMMA = "\\,";
	/**
	 * As a regular expression it matches one comma plus any whitespace on either side, so
	 * splitting "a , b,c" with it gives a, b and c.
	 */
	public static final String COLUMN_SEPARATOR = "\\s*,\\s*";

	// LOGS
	public static final String LOG_EXCEPTION = "Exception";
	/**
	 * These values are dotted identifiers, not readable sentences, so editing one changes the
	 * identifier that every user of the constant passes on.
	 */
	public static final String LOG_CREATECONFIG = "migration.subtask.createADBConfig.message";
	public static final String LOG_CREATEJDBCCONN = "migration.subtask.createJDBCResource.message";
	public static final String LOG_JSONERROR = "migration.subtask.json.error";
	public static final String LOG_JSONERROR_ADBRESOURCE = "migration.subtask.migrateADBConfigProps.json.error";
	public static final String LOG_UNEXPECTED_KEY = "migration.subtask.json.unexpectedKey";
	public static final String LOG_JSON_INFO = "migration.subtask.json.info";
	public static final String LOG_JSON_MISSING_OBJ = "migration.subtask.json.missing.object.error";
	public static final String LOG_JSON_INVALID_INPUT = "migration.subtask.json.invalid.input.error";
	public static final String LOG_CONNECTION_ERROR = "migration.subtask.connection.error.message";
	public static final String LOG_PLS_UNSUPPORTED = "migration.subtask.connection.plsNotSupported.message";

	// JSON BASED CONSTANTS
	public static final String JSON_SEPARATOR = "\\\\\"";
	/**
	 * Holds only a double quote, unlike JSON_SEPARATOR above, whose literal is backslash,
	 * backslash, quote and which as a regular expression matches a backslash followed by a quote.
	 */
	public static final String BSLASH_DBL_QUOTE = "\"";	

	/**
	 * The first marker contains the second as a substring, so any search or replace on _caret_
	 * also hits inside __caret_reply_caret_.
	 */
	public static final String __CARET_REPLY_CARET_ = "__caret_reply_caret_";
	public static final String _CARET_ = "_caret_";
	public static final String ADB_SEQUENCE_ = "ADB_SEQUENCE_";

}
